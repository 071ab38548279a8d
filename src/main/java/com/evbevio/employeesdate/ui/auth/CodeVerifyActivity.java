/*
 * Runs the screen where an employee enters an authorization code. The delegate reads the code and
 * calls back into this activity, which passes it to AuthLogic. Each result comes back through
 * onSuccess or onFailure, keyed by the request id. A company lookup fills the delegate's company
 * field, and a register tip opens a dialog. A successful submit closes the verification pages and
 * goes home. onCreate must run before either forwarding method, because it creates the logic
 * objects they call.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.api.bean.RegisterTip;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;

public class CodeVerifyActivity extends BaseActivity<CodeVerifyDelegate> {
    AuthLogic authLogic;
    CommonLogic commonLogic;
    private RegisterTip mRegisterTip;

    public static void start(Context context) {
        Intent starter = new Intent(context, CodeVerifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both logic fields are set only here, so submitAuthCode and companyInfoByAuthCode would
        // hit a null field if called before onCreate.
        commonLogic = this.findLogic(new CommonLogic(this));
        authLogic = findLogic(new AuthLogic(this));
    }

    public void submitAuthCode(String code) {
        authLogic.submitAuthCode(code);
    }

    public void companyInfoByAuthCode(String code) {
        authLogic.companyInfoByAuthCode(code);
    }

    @Override
    protected Class<CodeVerifyDelegate> getDelegateClass() {
        return CodeVerifyDelegate.class;
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        // The id tells which request finished; any id not listed gets only the base class
        // handling.
        switch (id) {
            case R.id.common_register_tip:
                // The instanceof check means a missing or differently typed payload is silently
                // ignored instead of crashing the cast.
                if (result instanceof RegisterTip) {
                    RegisterTip tip = (RegisterTip) result;
                    viewDelegate.setRegisterTip(tip);
                }
                break;
            case R.id.companyinfo_by_authcode:
                // The looked-up company is passed to the delegate through its list-click handler,
                // so it fills the company field as if the user had picked it.
                if (result instanceof CompanyInfo) {
                    CompanyInfo info = (CompanyInfo) result;
                    viewDelegate.onCompanyItemClick(info);
                }
                break;
            case R.id.submit_auth_code:
                // 关闭验证页面
                EventUtils.postMessage(R.id.close_account_verify_page);
                // The close message is posted before home starts and this page finishes, so other
                // verification pages listening for it close too.
                HomeActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    protected void onFailure(int id, Object result, String code, String message) {
        super.onFailure(id, result, code, message);
        // Every failure, whatever its id, shows the server message as a toast.
        viewDelegate.showToast(message);
    }
}
