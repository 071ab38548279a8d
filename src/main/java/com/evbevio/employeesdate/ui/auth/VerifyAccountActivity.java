/*
 * Entry screen for account verification that forwards the user according to the server's auth
 * state. onCreate fires three requests in a row: the auth check, the system tip text and the app
 * config. Only the config request shows progress, so only its success and failure hide it. The
 * auth check result may open the fee page, a verification page, the check result page or home,
 * while the tips and the config fill in the delegate.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.SysTipText;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;

public class VerifyAccountActivity extends BaseActivity<VerifyAccountDelegate> {

    CommonLogic commonLogic;
    UserLogic userLogic;

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        authCheck();
        commonSysText();
        config();
    }

    @Override
    protected Class<VerifyAccountDelegate> getDelegateClass() {
        return VerifyAccountDelegate.class;
    }

    @Override
    protected void onResponse(Message message) {
        if (message.what == R.id.close_account_verify_page) {
            finish();
        } else {
            super.onResponse(message);
        }
    }

    /**
     * Runs without a progress indicator, and its failure is seen only by the base class.
     */
    private void authCheck() {
        userLogic.authCheck();
    }

    private void commonSysText() {
        commonLogic.loadSysTipText();
    }

    public void config() {
        viewDelegate.showProgress();
        commonLogic.config();
    }

    @Override
    protected void onSuccess(int requestId, Object result, String code) {
        super.onSuccess(requestId, result, code);
        switch (requestId) {
            case R.id.auth_check:
                // A null or unexpected reply still leaves this page, opening RegisterCheckActivity
                // with its default title.
                if (result == null || !(result instanceof AuthCheckResult)) {
                    RegisterCheckActivity.start(VerifyAccountActivity.this);
                    return;
                }
                AuthCheckResult authCheckResult = (AuthCheckResult) result;
                if (authCheckResult.getNeedPay()) {
                    PayFeeActivity.start(this);
                } else {
                    // This switch is reached only when needPay is false. State -1 stays here; 0
                    // opens VerifyActivity and 1 the check page, both with the server title; 2
                    // goes home; any other value, say 3, does nothing. This page is not finished
                    // in any of these cases.
                    switch (authCheckResult.getRegisterState()) {
                        case -1:
                            return;
                        case 0:
                            VerifyActivity.start(VerifyAccountActivity.this, authCheckResult.getCheckPageTitle());
                            break;
                        case 1:
                            RegisterCheckActivity.start(VerifyAccountActivity.this, authCheckResult.getCheckPageTitle());
                            break;

                        case 2:
                            HomeActivity.start(this);
                            break;
                    }
                }
                break;

            case R.id.common_sys_tip:
                // The cast is unchecked, and the delegate ignores a null text config.
                SysTipText sysTipText = (SysTipText) result;
                viewDelegate.updateItemContent(sysTipText.getAuthTextConfig());
                break;
            case R.id.common_config:
                viewDelegate.hideProgress();
                ConfigInfo configInfo = (ConfigInfo) result;
                // The row appears unless the config disables auth codes; isDisableAuthCode true
                // leads to setCodeVerifyVisible(false), which hides it.
                viewDelegate.setCodeVerifyVisible(!configInfo.isDisableAuthCode());
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object result, String responseCode, String errmsg) {
        super.onFailure(requestId, result, responseCode, errmsg);
        if (requestId == R.id.common_config) {
            viewDelegate.hideProgress();
            viewDelegate.showToast(errmsg);
        }
    }
}
