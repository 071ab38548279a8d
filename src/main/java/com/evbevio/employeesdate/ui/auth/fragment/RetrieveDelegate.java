/*
 * Builds a form for retrieving or verifying a password by phone number or by email, picked by the
 * type and contentType bundle values, and turns taps into calls on the owning RetrieveFragment.
 * Switching between phone and email restarts RetrievePasswordActivity with the other contentType
 * and finishes the current one instead of toggling views in place. A send-code countdown runs on a
 * Handler. timeCount also acts as the busy flag, since the text watchers enable the send button
 * only while it equals 60.
 */
package com.evbevio.employeesdate.ui.auth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.auth.RetrievePasswordActivity;

public class RetrieveDelegate extends NoTitleBarDelegate {

    /**
     * Mode read from the bundle. TYPE_RESET leads to findPwd. Any other value is the verify path,
     * which locks the phone field and leads to updatePwd.
     */
    int type = RetrievePasswordActivity.TYPE_RESET;
    /**
     * Compared with equals against TYPE_MOBILE, so any value other than that string is handled as
     * email.
     */
    String contentType = RetrieveDelegate.TYPE_MOBILE;

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;

    @BindView(R.id.ll_retrieve_mobile)
    LinearLayout llRetrieveMobile;
    @BindView(R.id.ll_retrieve_email)
    LinearLayout llRetrieveEmail;

    @BindView(R.id.tv_retrieve_mobile)
    TextView tvRetrieveMobile;
    @BindView(R.id.tv_retrieve_email)
    TextView tvRetrieveEmail;


    /**
     * These values are also passed to the fragment as the last argument of the password request.
     */
    public static String TYPE_MOBILE = "phone";//手机号
    public static String TYPE_EMAIL = "email";//企业邮箱

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // The bundle must not be null here. Missing keys default to reset mode with the phone
        // form.
        type = bundle.getInt("type", RetrievePasswordActivity.TYPE_RESET);
        contentType = bundle.getString("contentType", TYPE_MOBILE);

        if (contentType.equals(TYPE_MOBILE)) {
            if (type == RetrievePasswordActivity.TYPE_RESET) {
                tvTitle.setText("手机号找回");
                tvRetrieveEmail.setText("企业邮箱找回");
                etMobile.setEnabled(true);
            } else {
                tvTitle.setText("手机号验证");
                tvRetrieveEmail.setText("企业邮箱验证");
                // In verify mode the phone number cannot be typed. It is filled from the stored
                // user info with the send button enabled, or, when no phone is on record, the
                // field stays empty and a toast is shown.
                etMobile.setEnabled(false);
                UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
                    etMobile.setText(userInfo.getPhone());
                    tvSendCode.setEnabled(true);
                } else {
                    showToast("未完善手机号信息");
                }
            }
            // Only the chosen account form is visible, and only the link to the other method is
            // offered.
            llMobile.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.GONE);

            llRetrieveMobile.setVisibility(View.GONE);
            llRetrieveEmail.setVisibility(View.VISIBLE);
        } else {
            if (type == RetrievePasswordActivity.TYPE_RESET) {
                tvTitle.setText(R.string.auth_email_retrieve);
                tvRetrieveMobile.setText(R.string.auth_phone_retrieve);
            } else {
                tvTitle.setText(R.string.auth_email_verify);
                tvRetrieveMobile.setText(R.string.auth_phone_verify);
            }
            llMobile.setVisibility(View.GONE);
            llEmail.setVisibility(View.VISIBLE);

            llRetrieveMobile.setVisibility(View.VISIBLE);
            llRetrieveEmail.setVisibility(View.GONE);
        }
        // Both watchers enable sending only for a non-empty field while no countdown runs, since
        // timeCount is 60 exactly when idle. For example, deleting the last character disables the
        // button, and typing while the count is 45 keeps it disabled.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etMobile.getText().toString()) && timeCount == 60) {
                    tvSendCode.setEnabled(true);
                } else {
                    tvSendCode.setEnabled(false);
                }
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etEmail.getText().toString()) && timeCount == 60) {
                    tvSendCode.setEnabled(true);
                } else {
                    tvSendCode.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_retrieve;
    }

    @OnClick({R.id.sure_button, R.id.ll_retrieve_mobile, R.id.ll_retrieve_email, R.id.tv_send_code})
    public void onViewClicked(View view) {
        String account;
        switch (view.getId()) {
            case R.id.ll_retrieve_mobile:
                RetrievePasswordActivity.start(getActivity(), type, TYPE_MOBILE);
                getActivity().finish();
                break;
            case R.id.ll_retrieve_email:
                RetrievePasswordActivity.start(getActivity(), type, TYPE_EMAIL);
                getActivity().finish();
                break;
            case R.id.tv_send_code:
                // Phones go through sms and emails through email, both with the type "1". The
                // countdown starts only when the fragment later calls refreshGetCodeView.
                if (contentType.equals(TYPE_MOBILE)) {
                    account = etMobile.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        showToast("请输入手机号");
                        return;
                    }
                    ((RetrieveFragment) getFragment()).sms(account, "1");
                } else {
                    String email = etEmail.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        showToast("请输入邮箱");
                        return;
                    }
                    ((RetrieveFragment) getFragment()).email(email, "1");
                }
                break;
            case R.id.sure_button:
                // Checks run in a fixed order: account, code, password, then confirmation. Each
                // stops at the first empty field with its own toast. Whether the two passwords
                // match is not checked here, and both are sent.
                account = "";
                if (contentType.equals(TYPE_MOBILE)) {
                    account = etMobile.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        showToast("请输入手机号");
                        return;
                    }
                } else {
                    account = etEmail.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        showToast("请输入邮箱");
                        return;
                    }
                }
                String code = etCode.getText().toString();
                String password = etLoginPassword.getText().toString();
                String surePassword = etSurePassword.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(surePassword)) {
                    showToast("请输入确认密码");
                    return;
                }
                // Reset mode calls findPwd and verify mode calls updatePwd. Both pass contentType
                // as the type argument.
                if (type == RetrievePasswordActivity.TYPE_RESET) {
                    ((RetrieveFragment) getFragment()).findPwd(account, code, password, surePassword, contentType);
                } else {
                    ((RetrieveFragment) getFragment()).updatePwd(account, code, password, surePassword, contentType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the delegate, so each
     * tick runs there and may touch views.
     */
    private Handler timeHandler = new Handler();
    private int timeCount = 60;
    /**
     * Each tick shows the count, decrements it, keeps the button disabled and reposts itself one
     * second later. Starting from 60, the label reads 60s, 59s and so on. On the tick that writes
     * 1s the count reaches 0, so the just-posted repeat is removed, the send-code text returns,
     * the button is re-enabled and the count resets to 60.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            tvSendCode.setText(timeCount + "s");
            timeCount--;
            tvSendCode.setSelected(false);
            tvSendCode.setEnabled(false);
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

    /**
     * Posts the first tick at once, so 60s appears without a one-second wait.
     */
    public void refreshGetCodeView() {
        timeHandler.post(timeRun);
    }

    /**
     * Removing the pending tick stops the loop from touching views after the delegate is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timeHandler.removeCallbacks(timeRun);
    }
}
