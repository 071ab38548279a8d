/*
 * Drives email verification for an employee. The delegate's send-code button calls checkEmail, and
 * the result is stored in the delegate. Its checkState then picks the flow. State 1 shows the
 * matched companies, picking one automatically when there is exactly one. State 2 asks the user to
 * choose a company. Both then request an email code with usetype "2"; any other state shows the
 * server's title and text in a dialog. The verify button calls submitAuthEmail, and on success the
 * pages close and VerifyActivity opens. Each request method shows progress first, and the listed
 * failure ids hide it again.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckEmailResult;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;

import library.common.App;

public class EmailVerifyActivity extends BaseActivity<EmailVerifyDelegate> {

    public static void start(Context context) {
        Intent starter = new Intent(context, EmailVerifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected Class<EmailVerifyDelegate> getDelegateClass() {
        return EmailVerifyDelegate.class;
    }

    AuthLogic authLogic;
    CommonLogic commonLogic;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Logic objects are created in onCreate, so the request methods below rely on it having
        // run.
        authLogic = this.findLogic(new AuthLogic(this));
        commonLogic = this.findLogic(new CommonLogic(this));
    }

    public void checkEmail(String email) {
        viewDelegate.showProgress();
        authLogic.checkEmail(email);
    }

    public void submitAuthEmail(String email, String code, String companyId, String companyName) {
        viewDelegate.showProgress();
        authLogic.submitAuthEmail(email, code, companyId, companyName);
    }

    public void email(String email, String usetype) {
        viewDelegate.showProgress();
        commonLogic.email(email, usetype);
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        // Success is routed by request id; only the four ids below are handled here.
        switch (id) {
            case R.id.check_email:// 检验邮箱
                viewDelegate.hideProgress();
                if (result instanceof CheckEmailResult) {
                    CheckEmailResult emailResult = (CheckEmailResult) result;
                    viewDelegate.setCheckEmailResult(emailResult);
                    // State 1 means the email matched companies: the company row is shown
                    // read-only, and the choice comes from the list.
                    if (emailResult.getCheckState() == 1) {
                        viewDelegate.llCompanyName.setVisibility(View.VISIBLE);
                        viewDelegate.etCompanyName.setEnabled(false);
                        viewDelegate.etCompanyName.setHint("请选择企业");
                        // A list of exactly one is picked automatically with the select button
                        // hidden; an empty or larger list takes the else branch and shows the
                        // button.
                        if (emailResult.getCompanyList().size() == 1) {// 只有一个企业
                            viewDelegate.tvSelectCompany.setVisibility(View.GONE);
                            viewDelegate.setCompanyInfo(emailResult.getCompanyList().get(0));
                        } else {//有多个企业
                            viewDelegate.tvSelectCompany.setVisibility(View.VISIBLE);
                        }
                        // The code is sent to the email field's current text, not to the address
                        // first passed to checkEmail.
                        email(viewDelegate.etEmail.getText().toString(), "2");
                    } else if (emailResult.getCheckState() == 2) {
                        viewDelegate.llCompanyName.setVisibility(View.VISIBLE);
                        viewDelegate.etCompanyName.setEnabled(false);
                        viewDelegate.etCompanyName.setHint("请选择企业");
                        viewDelegate.tvSelectCompany.setVisibility(View.VISIBLE);
                        email(viewDelegate.etEmail.getText().toString(), "2");
                    } else {
                        // Any state other than 1 or 2 stops the flow and sends no code, leaving
                        // only the server's explanation in a dialog.
                        ShowTipDialog.show(this, emailResult.getCheckStateTitle(), emailResult.getCheckStateText());
                    }
                }
                break;
            case R.id.common_sms:// 邮箱验证码
                viewDelegate.hideProgress();
                // A sent code starts the delegate's countdown on the send button.
                viewDelegate.refreshGetCodeView();
                break;
            case R.id.submit_auth_email:// 邮箱验证提交成功
                // 关闭验证页面
                EventUtils.postMessage(R.id.close_account_verify_page);
                VerifyActivity.start(this);
                finish();
                break;
            case R.id.auth_register:
                // If the stored result has state 2, the flow goes to account verification; the
                // break inside the if leaves the switch, so the home steps below are skipped.
                if (viewDelegate.getCheckEmailResult() != null) {
                    if (viewDelegate.getCheckEmailResult().getCheckState() == 2) {
                        VerifyAccountActivity.start(this);
                        finish();
                        break;
                    }
                }
                viewDelegate.hideProgress();
                // All tracked activities are finished before home starts, so home becomes the only
                // screen left.
                App.getInstance().getUiStateHelper().finishAll();
                HomeActivity.start(this,true);
                break;
        }
    }

    @Override
    protected void onFailure(int id, Object result, String code, String message) {
        super.onFailure(id, result, code, message);
        // These four ids share one failure path: progress is hidden and the server message is
        // shown in a dialog; other ids get only the base handling.
        switch (id) {
            case R.id.check_email:// 检验邮箱
            case R.id.common_sms:// 邮箱验证码
            case R.id.submit_auth_email:
            case R.id.auth_register:
                viewDelegate.hideProgress();
                ShowTipDialog.show(this, message);
                break;
        }

    }
}
