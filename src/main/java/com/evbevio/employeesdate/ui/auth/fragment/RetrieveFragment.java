/*
 * Hosts RetrieveDelegate and carries out its requests through an AuthLogic and a CommonLogic. It
 * shows progress before each call and reacts to the answer by request id. A password change toasts
 * and closes the activity, a common_sms success starts the delegate's countdown, and listed
 * failures toast the server message.
 */
package com.evbevio.employeesdate.ui.auth.fragment;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;

public class RetrieveFragment extends BaseFragment<RetrieveDelegate> {

    AuthLogic authLogic;
    CommonLogic commonLogic;

    @Override
    protected Class<RetrieveDelegate> getDelegateClass() {
        return RetrieveDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        authLogic = findLogic(new AuthLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
    }

    public void sms(String mobile, String type) {
        viewDelegate.showProgress();
        commonLogic.sms(mobile, type);
    }

    public void email(String account, String type) {
        viewDelegate.showProgress();
        commonLogic.email(account, type);
    }

    /**
     * Reached from reset mode. updatePwd below serves verify mode, and the delegate has already
     * rejected empty fields for both.
     */
    public void findPwd(String account, String code, String password, String sure_password, String type) {
        viewDelegate.showProgress();
        authLogic.findPwd(account, code, password, sure_password, type);
    }

    public void updatePwd(String account, String code, String password, String sure_password, String type) {
        viewDelegate.showProgress();
        authLogic.updatePwd(account, code, password, sure_password, type);
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        switch (id) {
            case R.id.updatePwd:
            case R.id.auth_find_pwd:
                viewDelegate.hideProgress();
                viewDelegate.showToast("密码修改成功");
                // Both password paths end the same way, closing the host activity right after the
                // toast.
                getActivity().finish();
                break;
            case R.id.common_sms:
                viewDelegate.hideProgress();
                viewDelegate.refreshGetCodeView();
                break;
            default:
                break;
        }
    }

    /**
     * Failures of the three listed requests hide progress and show the message as a toast. Other
     * ids get only the base handling.
     */
    @Override
    protected void onFailure(int id, Object result, String errCode, String msg) {
        super.onFailure(id, result, errCode, msg);
        switch (id) {
            case R.id.updatePwd:
            case R.id.auth_find_pwd:
            case R.id.common_sms:
                viewDelegate.hideProgress();
                viewDelegate.showToast(msg);
                break;
            default:
                break;
        }
    }
}
