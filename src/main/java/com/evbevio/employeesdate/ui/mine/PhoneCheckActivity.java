/*
 * Backs a phone-code screen for account cancellation and thaw. The delegate asks for an SMS code
 * through sms, then submits the account and code through accountCancel or accountThaw. Each call
 * shows progress. onSuccess hides it for any reply, then does one of three things: refreshes the
 * code button, passes the freeze period to the delegate, or, on a successful thaw, sets the stored
 * token's frozen state to 1 and opens home.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AccountState;
import com.evbevio.employeesdate.api.bean.Token;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;

public class PhoneCheckActivity extends BaseActivity<PhoneCheckDelegate> {

    CommonLogic commonLogic;
    UserLogic userLogic;

    /**
     * Carries only the title and button texts for the delegate to show.
     */
    public static void start(Context c, String titleText, String buttonText) {
        Intent intent = new Intent(c, PhoneCheckActivity.class);
        intent.putExtra("titleText", titleText);
        intent.putExtra("buttonText", buttonText);
        c.startActivity(intent);
    }

    @Override
    protected Class<PhoneCheckDelegate> getDelegateClass() {
        return PhoneCheckDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
    }

    /**
     * type is passed through unchanged; the reply arrives as common_sms and refreshes the code
     * button.
     */
    public void sms(String account, String type) {
        viewDelegate.showProgress();
        commonLogic.sms(account, type);
    }

    public void accountCancel(String account, String captcha) {
        viewDelegate.showProgress();
        userLogic.accountCancel(account, captcha);
    }

    public void accountThaw(String account, String captcha) {
        viewDelegate.showProgress();
        userLogic.accountThaw(account, captcha);
    }

    @Override
    protected void onSuccess(int reqCode, Object data, String code) {
        super.onSuccess(reqCode, data, code);
        // Hidden before the switch, so every successful reply, including request codes not listed
        // below, ends the progress.
        viewDelegate.hideProgress();
        switch (reqCode) {
            case R.id.common_sms:
                viewDelegate.refreshGetCodeView();
                break;
            case R.id.user_account_cancel:
                // A reply of any other type is ignored, leaving the screen as it is with progress
                // already hidden.
                if (data instanceof AccountState) {
                    AccountState dataResponse = (AccountState) data;
                    viewDelegate.accountCancelSuccess(dataResponse.getFrozenStartTime(), dataResponse.getFrozenEndTime());
                }
                break;
            case R.id.user_account_thaw:
                if (data instanceof Boolean) {
                    Boolean dataResponse = (Boolean) data;
                    if (dataResponse) {
                        viewDelegate.showToast("账号解冻成功");
                        // Changes only the frozen state on the current token and hands that same
                        // token back to setToken.
                        Token token = AppDroid.Companion.get().getToken();
                        token.setFrozenState(1);
                        AppDroid.Companion.get().setToken(token);
                        // Opens home without finishing this screen.
                        HomeActivity.start(this);
                    } else {
                        // The server answered false: only a toast is shown, and the user stays on
                        // this screen.
                        viewDelegate.showToast("账号解冻失败");
                    }
                }
                break;
        }
    }

    @Override
    protected void onFailure(int reqCode, Object data, String err, String msg) {
        super.onFailure(reqCode, data, err, msg);
        switch (reqCode) {
            // All three requests share failure handling: hide progress and show the server
            // message.
            case R.id.common_sms:
            case R.id.user_account_cancel:
            case R.id.user_account_thaw:
                viewDelegate.hideProgress();
                viewDelegate.showToast(msg);
                break;
        }
    }
}
