/*
 * Holds the phone-registration form and handles its clicks. It checks the fields locally before it
 * calls the activity's register, sms or config methods. It also runs the 60-second send-code
 * countdown on a Handler, keeps the registration tip the activity delivers, and switches to the
 * mobile or email registration screens. The activity calls back into refreshGetCodeView,
 * setRegisterTip and isAgreement when replies arrive.
 */
package com.evbevio.employeesdate.ui.auth;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.RegisterTip;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;

public class CodeRegisterDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Written just before config() and read by the activity when the config reply arrives; tapping
     * the other link before that reply changes which document opens.
     */
    boolean isAgreement = false;

    /**
     * Null until the tip reply arrives; the register check reads it for the agreement hint.
     */
    private RegisterTip mRegisterTip;

    @Override
    public void initWidget() {
        super.initWidget();

        // Starts unchecked, so registration is refused until the user taps the tick.
        ivCheck.setSelected(false);

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send-code is enabled only while the mobile field has text and no countdown runs.
                if (!TextUtils.isEmpty(etMobile.getText().toString()) && timeCount == 60) {
                    tvSendCode.setEnabled(true);
                } else {
                    tvSendCode.setEnabled(false);
                }
            }
        });

    }

    @OnClick({R.id.tv_send_code, R.id.register_button, R.id.tv_agreement, R.id.tv_privacy, R.id.iv_check,
            R.id.ll_register_mobile, R.id.ll_register_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // The selected state serves as the checkbox value that the register check reads.
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
            case R.id.register_button:
                // Fields are checked in screen order: mobile, code, password, confirm password and
                // its match, authorisation code, then the agreement tick. The first failure shows a
                // dialog and stops.
                String account = etMobile.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入手机号");
                    return;
                }
                String code = etCode.getText().toString();
                String loginPassword = etLoginPassword.getText().toString();
                String surePassword = etSurePassword.getText().toString();
                String authCode = etAuthCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(loginPassword)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(surePassword)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入确认密码");
                    return;
                }
                if (!loginPassword.equals(surePassword)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "两次输入的密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(authCode)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入授权码");
                    return;
                }
                if (!ivCheck.isSelected()) {
                    // The hint from the server tip is preferred; the fixed text is used when no
                    // tip has arrived or its hint is empty.
                    if (mRegisterTip != null && !TextUtils.isEmpty(mRegisterTip.getTickTreatyHint())) {
                        ShowTipDialog.show((FragmentActivity) getActivity(), mRegisterTip.getTickTreatyHint());
                    } else {
                        ShowTipDialog.show((FragmentActivity) getActivity(), "请阅读并接受《用户协议》和《隐私政策》");
                    }
                    return;
                }

                ((CodeRegisterActivity) getActivity()).register(account, code, null, authCode, loginPassword, "phone");
                break;
            case R.id.tv_send_code:
                // Sending a code needs both the mobile number and the authorisation code; the type
                // argument "2" is passed as it stands.
                String phoneMobile = etMobile.getText().toString();
                String authCodeSms = etAuthCode.getText().toString();
                if (TextUtils.isEmpty(phoneMobile)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(authCodeSms)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入授权码");
                    return;
                }

                ((CodeRegisterActivity) getActivity()).sms(phoneMobile, "2", authCodeSms);
                break;
            case R.id.tv_agreement:
                // The flag is set before the request, because the activity reads it when the reply
                // arrives.
                isAgreement = true;
                ((CodeRegisterActivity) getActivity()).config();
                break;
            case R.id.tv_privacy:
                isAgreement = false;
                ((CodeRegisterActivity) getActivity()).config();
                break;
            case R.id.ll_register_mobile:
                // The current screen is finished after the other registration screen starts, so
                // Back does not return here.
                RegisterActivity.start(getActivity(),
                        com.evbevio.employeesdate.ui.auth.fragment.RegisterDelegate.TYPE_MOBILE);
                getActivity().finish();
                break;
            case R.id.ll_register_email:
                RegisterActivity.start(getActivity(), EmailVerifyDelegate.TYPE_EMAIL);
                getActivity().finish();
                break;
        }
    }

    public void setRegisterTip(RegisterTip registerTip) {
        mRegisterTip = registerTip;
        // The auth-code hint is shown each time a tip arrives, and the tip is also kept for the
        // agreement check.
        ShowTipDialog.show((FragmentActivity) getActivity(), registerTip.getAuthCodeRegisterHint());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_code_register;
    }

    /**
     * A no-argument Handler uses the looper of the thread that builds the delegate; timeRun
     * changes views, so that thread must be the UI thread.
     */
    private Handler timeHandler = new Handler();
    /**
     * 60 means idle. Any other value means a countdown is running, which the mobile-field watcher
     * checks before it enables the send-code button.
     */
    private int timeCount = 60;

    // Counts down once per second, then re-enables the send-code button.
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run shows "60s" and leaves 59; the run that shows "1s" leaves 0, so
            // the end branch restores the label and resets the count to 60. The button therefore
            // shows 60s down to 1s over about a minute.
            tvSendCode.setText(timeCount + "s");
            timeCount--;
            tvSendCode.setSelected(false);
            tvSendCode.setEnabled(false);
            // The next tick is posted before the end check, so on the last tick the
            // removeCallbacks inside the branch is what stops the chain.
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) {
                timeHandler.removeCallbacks(timeRun);
                tvSendCode.setText(getString(R.string.auth_send_code));
                tvSendCode.setSelected(true);
                tvSendCode.setEnabled(true);
                timeCount = 60;
            }
        }
    };

    public void refreshGetCodeView() {
        // Starts the countdown on the next loop pass. The activity calls this only after the SMS
        // request succeeds. A pending tick is dropped first, so only one chain counts down.
        timeHandler.removeCallbacks(timeRun);
        timeHandler.post(timeRun);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so that timeRun does not touch views after the delegate is
        // destroyed.
        timeHandler.removeCallbacks(timeRun);
    }
}
