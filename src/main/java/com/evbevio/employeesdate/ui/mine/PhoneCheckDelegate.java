/*
 * Drives a phone-verification form whose title and confirm label come from the launch intent; the
 * form serves either account cancellation or account thawing, chosen by that title. Send-code and
 * confirm taps are validated here and then handed to the hosting PhoneCheckActivity, which must be
 * the activity this view runs in. A Handler-driven countdown, started through refreshGetCodeView,
 * locks the send-code button until it ends. The text watcher reads the same counter to decide
 * whether it may re-enable the button. After a successful cancellation, accountCancelSuccess
 * clears the token and replaces the form with a frozen-period notice.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;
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
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.auth.LoginActivity;

public class PhoneCheckDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.tv_title_text)
    TextView mTitleText;
    @BindView(R.id.tv_confirm_button)
    TextView tvConfirm;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ll_phone_check)
    LinearLayout llPhoneCheck;
    @BindView(R.id.ll_account_cancel)
    LinearLayout llAccountCancel;

    @BindView(R.id.tv_account_frozen_date)
    TextView tvAccountFrozenDate;

    /**
     * Kept from the intent because the confirm handler compares it with the cancellation and thaw
     * titles; with any other title, confirm validates the input and then sends nothing.
     */
    String titleText;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);

        titleText = intent.getStringExtra("titleText");
        mTitleText.setText(titleText);
        String buttonText = intent.getStringExtra("buttonText");
        tvConfirm.setText(buttonText);

        // Only afterTextChanged acts: clearing the phone field always disables send-code, but
        // typing only re-enables it while timeCount still holds its idle value of 60.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    tvSendCode.setEnabled(false);
                } else if (timeCount == 60) {
                    // A running countdown keeps the button disabled until it ends.
                    tvSendCode.setEnabled(true);
                }
            }
        });

        // A cached phone number is filled in and locked; setText fires the watcher above, which
        // enables send-code because no countdown has started yet.
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            etMobile.setText(userInfo.getPhone());
            etMobile.setEnabled(false);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_phone_check;
    }

    @OnClick({R.id.tv_send_code, R.id.tv_confirm_button, R.id.tv_coles_button})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_send_code:
                String mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                } else {
                    ((PhoneCheckActivity) getActivity()).sms(mobile, "1");
                }
                break;
            // Confirm validates in order: phone, then code, then title. Each failed check shows
            // its own toast and stops there.
            case R.id.tv_confirm_button:
                mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                } else {
                    String code = etCode.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        showToast("请输入验证码");
                    } else {
                        if (TextUtils.equals("账号注销", titleText)) {
                            ((PhoneCheckActivity) getActivity()).accountCancel(mobile, code);
                        } else if (TextUtils.equals("账号解冻", titleText)) {
                            ((PhoneCheckActivity) getActivity()).accountThaw(mobile, code);
                        }
                    }
                }
                break;
            // Returns to login and finishes this screen, so back navigation does not reopen it.
            case R.id.tv_coles_button:
                LoginActivity.start(getActivity());
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Holds 60 both as the countdown start and as the idle marker that the text watcher tests; the
     * runnable restores it when a countdown ends.
     */
    private int timeCount = 60;
    private Handler timeHandler = new Handler();
    /**
     * Each tick shows the current count, decrements it and reposts itself one second later. Trace:
     * tick 1 shows "60s" and leaves 59; tick 60 writes "1s", reaches 0 and is overwritten at once
     * by the reset, so the last visible label is "2s".
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            tvSendCode.setText(timeCount + "s");
            timeCount--;
            tvSendCode.setSelected(false);
            tvSendCode.setEnabled(false);
            timeHandler.postDelayed(this, 1000);
            if (timeCount <= 0) {
                // Cancels the repost queued just above, so the loop stops at zero.
                timeHandler.removeCallbacks(timeRun);
                tvSendCode.setText(getString(R.string.auth_send_code));
                tvSendCode.setSelected(true);
                tvSendCode.setEnabled(true);
                timeCount = 60;
            }
        }
    };

    /**
     * Runs the first tick immediately rather than after a one-second delay.
     */
    public void refreshGetCodeView() {
        timeHandler.post(timeRun);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The runnable keeps reposting itself and touches views, so pending ticks are dropped when
        // the screen is destroyed.
        timeHandler.removeCallbacks(timeRun);
    }

    /**
     * Clears the stored token, then hides the title bar and the verification form and shows the
     * cancellation panel with the frozen start and end dates joined into one line.
     */
    public void accountCancelSuccess(String frozenStartDate, String frozenEndDate) {
        AppDroid.Companion.get().setToken(null);
        
        titleGroup.setVisibility(View.GONE);
        llPhoneCheck.setVisibility(View.GONE);
        llAccountCancel.setVisibility(View.VISIBLE);
        tvAccountFrozenDate.setText("冻结期：" + frozenStartDate + "至" + frozenEndDate);
    }
}
