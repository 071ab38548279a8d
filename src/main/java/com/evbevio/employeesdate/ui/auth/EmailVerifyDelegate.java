/*
 * Builds the view for email verification. It binds the email, code and company fields and checks
 * input before calling EmailVerifyActivity. It also keeps the state the activity sends back: the
 * last CheckEmailResult and the chosen company. The send-code button is enabled only while the
 * email field has text, and it counts down once a code is sent. What a submit needs depends on the
 * stored checkState: state 1 needs a chosen company, state 2 needs a company name, and any other
 * state needs only the email and code.
 */
package com.evbevio.employeesdate.ui.auth;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckEmailResult;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.widget.dialog.SelectCompanyDialog;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;
import com.evbevio.employeesdate.util.TextChangedListener;

public class EmailVerifyDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.ll_container_email)
    LinearLayout llContainerEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_select_company)
    TextView tvSelectCompany;
    public static String TYPE_EMAIL = "email";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_verify_email;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Keeps the send-code button enabled only while the email field has text, re-evaluated
        // after each edit.
        etEmail.addTextChangedListener(new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etEmail.getText().toString()))
                    tvSendCode.setEnabled(true);
                else
                    tvSendCode.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.tv_select_company, R.id.btn_email_verify, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_email_verify:
                String email = etEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入邮箱");
                    return;
                }
                // These defaults are sent when no company applies. For example, state 2 sends the
                // typed name with companyId "0", and no check result sends "0" with a null name.
                String companyName = null;
                int companyId = 0;
                // Before any check result exists, the company checks are skipped, and only the
                // email and code are required.
                if (mCheckEmailResult != null) {
                    if (mCheckEmailResult.getCheckState() == 1) {
                        if (mSelectCompany == null) {
                            ShowTipDialog.show((FragmentActivity) getActivity(), "请选择企业");
                            return;
                        }
                        companyId = mSelectCompany.getCompanyId();
                        companyName = mSelectCompany.getCompanyName();
                    } else if (mCheckEmailResult.getCheckState() == 2) {
                        companyName = etCompanyName.getText().toString();
                        if (TextUtils.isEmpty(companyName)) {
                            ShowTipDialog.show((FragmentActivity) getActivity(), "请输入企业全称");
                            return;
                        }
                    }
                }
                String verifyCode = etCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入验证码");
                    return;
                }
                ((EmailVerifyActivity) getActivity()).submitAuthEmail(email, verifyCode, String.valueOf(companyId), companyName);
                break;
            case R.id.tv_select_company:
                // The company dialog needs the check result's company list; a chosen entry comes
                // back through setCompanyInfo.
                if (mCheckEmailResult == null) {
                    showToast("请先发送验证码");
                } else {
                    SelectCompanyDialog.show((FragmentActivity) getActivity(), mCheckEmailResult, mSelectCompany).addSelectedClickListener(this::setCompanyInfo);
                }
                break;
            case R.id.tv_send_code:
                String strEmail = etEmail.getText().toString();
                if (TextUtils.isEmpty(strEmail)) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请输入邮箱");
                } else {
                    ((EmailVerifyActivity) getActivity()).checkEmail(strEmail);
                }
                break;

        }
    }

    private CompanyInfo mSelectCompany;

    private Handler timeHandler = new Handler();
    /**
     * Seconds left on the countdown; it is reset to 60 when the countdown ends so the next send
     * starts fresh.
     */
    private int timeCount = 60;

    /**
     * Each tick shows the current count, decrements it and schedules the next tick one second
     * later. On the tick that shows "1s", the count reaches 0 and the label is replaced at once by
     * the send-code text. The cancel must come after postDelayed, or the tick just queued would
     * keep running.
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

    public void refreshGetCodeView() {
        // A pending tick is dropped first, so a second code sent mid-countdown keeps one chain.
        timeHandler.removeCallbacks(timeRun);
        timeHandler.post(timeRun);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeHandler.removeCallbacks(timeRun);
    }

    private CheckEmailResult mCheckEmailResult;

    /**
     * A company without a name hides the company row and empties the field, but it is still stored
     * as the selection.
     */
    public void setCompanyInfo(CompanyInfo selectCompany) {
        mSelectCompany = selectCompany;
        if (!TextUtils.isEmpty(selectCompany.getCompanyName())) {
            llCompanyName.setVisibility(View.VISIBLE);
            etCompanyName.setText(selectCompany.getCompanyName());
        } else {
            llCompanyName.setVisibility(View.GONE);
            etCompanyName.setText("");
        }
    }

    public void setCheckEmailResult(CheckEmailResult emailResult) {
        mCheckEmailResult = emailResult;
        // A new result drops the company picked for the previous email.
        mSelectCompany = null;
        etCompanyName.setText("");
    }

    /**
     * The activity reads this to decide where auth_register success leads.
     */
    public CheckEmailResult getCheckEmailResult() {
        return mCheckEmailResult;
    }

}
