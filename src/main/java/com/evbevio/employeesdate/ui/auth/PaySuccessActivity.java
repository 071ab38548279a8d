/*
 * Shows the post-payment screen and moves the user on once the delegate's countdown ends or the
 * next button is pressed. authCheck asks UserLogic for the registration state. At state 2 it goes
 * on to fetch base info and uses it to choose among the home, profile, identity-auth and
 * verification screens; any other state opens verification. Every route then finishes this
 * activity.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.IdentityAuthActivity;
import com.evbevio.employeesdate.ui.member.MyInformationActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;

public class PaySuccessActivity extends BaseActivity<PaySuccessDelegate> {
    UserLogic userLogic;

    @Override
    protected Class<PaySuccessDelegate> getDelegateClass() {
        return PaySuccessDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The countdown reaches authCheck only after several one-second ticks, by which time
        // userLogic has been set on the next line.
        viewDelegate.refreshTimerView();
        userLogic = findLogic(new UserLogic(this));
    }

    public static void start(Context context, String authType) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        // Stored under the key "authType"; PayFeeActivity passes "CERT".
        starter.putExtra("authType", authType);
        context.startActivity(starter);
    }

    @Override
    public void finish() {
        // Stopping the countdown first keeps a pending tick from calling authCheck on a finishing
        // activity.
        viewDelegate.removeTimerView();
        super.finish();
    }

    //自动跳转
    public void authCheck() {
        // The progress stays up through the follow-up base-info request at state 2. It is hidden
        // only once a screen is chosen or a request fails.
        viewDelegate.showProgress("", true);
        userLogic.authCheck();
    }

    public void baseInfoView() {
        userLogic.baseInfo();
    }

    @Override
    protected void onSuccess(int taskId, Object result, String result_code) {
        super.onSuccess(taskId, result, result_code);
        switch (taskId) {
            case R.id.auth_check:
                // Any other result, including null or a state other than 2, falls through to the
                // verification screen.
                if (result != null && result instanceof AuthCheckResult) {
                    if (((AuthCheckResult) result).getRegisterState() == 2) {
                        baseInfoView();
                        return;
                    }
                }
                viewDelegate.hideProgress();
                VerifyActivity.start(this);
                finish();
                break;
            case R.id.user_base_info://个人基本信息
                viewDelegate.hideProgress();
                UserInfo userInfo = (UserInfo) result;
                // The fetched info is stored on the application object before routing.
                AppDroid.Companion.get().setUserInfo(userInfo);
                // Checked in order. For example, 2 and 2 opens home; infoCompleteState 0 opens the
                // profile whatever the auth state; authState -1 or 1 opens identity auth; 1 and 0
                // reaches verification.
                if (userInfo.getInfoCompleteState() == 2 && userInfo.getAuthState() == 2) {
                    HomeActivity.start(this);
                } else if (userInfo.getInfoCompleteState() == 0) {
                    MyInformationActivity.start(this);
                } else if (userInfo.getAuthState() == -1 || userInfo.getAuthState() == 1) {
                    IdentityAuthActivity.start(this);
                } else {
                    VerifyActivity.start(this);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onFailure(int taskId, Object result, String result_code, String result_desc) {
        super.onFailure(taskId, result, result_code, result_desc);
        viewDelegate.hideProgress();
        viewDelegate.showToast(result_desc);
    }
}
