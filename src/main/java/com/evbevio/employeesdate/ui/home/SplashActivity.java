/*
 * Shows the launch screen and decides which screen the user goes to next. On the first run it
 * shows a permission tip dialog. Agreeing initialises the third-party SDKs, clears the first-run
 * flag, reloads the launch page and starts the countdown in SplashDelegate, while cancelling
 * closes the app. The launch-page request fills in the splash image. When the countdown ends,
 * SplashDelegate either opens login or calls authCheck, and the result of that call, handled in
 * onSuccess or onFailure, picks the next screen and finishes this one.
 */
package com.evbevio.employeesdate.ui.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.CheckRegisterResult;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.auth.PayFeeActivity;
import com.evbevio.employeesdate.ui.auth.RegisterCheckActivity;
import com.evbevio.employeesdate.ui.auth.VerifyAccountActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;
import com.evbevio.employeesdate.ui.widget.dialog.PermissionTipDialog;
import com.evbevio.employeesdate.util.AppUtils;
import com.evbevio.employeesdate.util.SPUtil;

public class SplashActivity extends BaseActivity<SplashDelegate> {

    /**
     * Assigned in onCreate through findLogic; onSuccess and onFailure receive the results of their
     * requests by request id.
     */
    AuthLogic authLogic;
    UserLogic userLogic;
    CommonLogic commonLogic;

    @Override
    protected Class<SplashDelegate> getDelegateClass() {
        return SplashDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authLogic = findLogic(new AuthLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        userLogic = findLogic(new UserLogic(this));

        requestData();

        // "isFirst" defaults to true, so a fresh install with nothing stored takes the dialog
        // branch.
        boolean isFirst = SPUtil.getInstance().getBoolean("isFirst", true);
        if (isFirst) {
            PermissionTipDialog.show(this)
                    .addAgreeClickListener(view -> {
                        // Runs only after the user agrees, so the third-party SDKs are not
                        // initialised before consent on a first run.
                        AppUtils.Companion.initThirdSDK(AppDroid.Companion.get());

                        SPUtil.getInstance().put("isFirst", false);
                        requestData();
                        viewDelegate.startTimeHandler();
                    })
                    .addCancelClickListener(view -> {
                        finish();
                    });
        } else {
            requestData();
            viewDelegate.startTimeHandler();
        }
    }


    @Override
    protected void onResponse(Message msg) {
        // A refresh_login message means the session has to be redone. The stored token is cleared
        // first so the login screen starts without it.
        if (msg.what == R.id.refresh_login) {
            AppDroid.Companion.get().setToken(null);
            LoginActivity.start(this);
            finish();
        } else {
            super.onResponse(msg);
        }
    }

    /**
     * 请求数据
     *
     */
    public void requestData() {
        // Looks the logic objects up again before using them, so this works even if called before
        // onCreate has set the fields.
        authLogic = findLogic(new AuthLogic(this));
        commonLogic = findLogic(new CommonLogic(this));

        commonLogic.launchPage();
    }

    public void checkRegister() {
        authLogic.checkRegister();
    }

    public void authCheck() {
        userLogic.authCheck();
    }

    @Override
    protected void onSuccess(int requestType, Object response, String code) {
        super.onSuccess(requestType, response, code);
        // The launch-page result carries the splash image. It is passed to the delegate, which
        // loads it into the launch ImageView.
        if (requestType == R.id.common_launchPage) {
            viewDelegate.hideProgress();
            viewDelegate.setInfo((ConfigInfo.Info) response);
        } else if (requestType == R.id.check_register) {
            if (response instanceof CheckRegisterResult) {
                CheckRegisterResult result = (CheckRegisterResult) response;
                // A registerState of 2 counts as registered. Such a user goes home only when a
                // cached UserInfo with a non-empty phone exists; otherwise login. Any other state
                // goes to account verification.
                if (result.getRegisterState() == 2) {
                    //判断后台是否有数据 为空 去登录
                    UserInfo info = AppDroid.Companion.get().getUserInfo();
                    if (info != null && !TextUtils.isEmpty(info.getPhone())) {
                        HomeActivity.start(this);
                    } else {
                        LoginActivity.start(this);
                    }
                } else {
                    VerifyAccountActivity.start(this);
                }
                // finish runs only when the response has the expected type, so an unexpected
                // response keeps the splash screen open.
                finish();
            }
        } else if (requestType == R.id.auth_check) {
            /**
             * 0 待提交 1 已提交待审核 2 已通过 -1未注册
             */
            if (response == null || !(response instanceof AuthCheckResult)) {
                LoginActivity.start(SplashActivity.this);
            } else {
                AuthCheckResult result = (AuthCheckResult) response;
                // needPay is checked before registerState, so a user who still owes the fee goes
                // to payment whatever their state. The title for the verify and review screens
                // comes from the server's checkPageTitle.
                if (result.getNeedPay()) {
                    PayFeeActivity.start(SplashActivity.this);
                } else if (result.getRegisterState() == -1) {
                    VerifyAccountActivity.start(SplashActivity.this);
                } else if (result.getRegisterState() == 0) {
                    VerifyActivity.start(SplashActivity.this, result.getCheckPageTitle());
                } else if (result.getRegisterState() == 1) {
                    RegisterCheckActivity.start(SplashActivity.this, result.getCheckPageTitle());
                } else if (result.getRegisterState() == 2) {
                    HomeActivity.start(SplashActivity.this);
                }
            }
            // Runs for every auth_check success, including a registerState outside the four
            // handled values. In that case no screen is started and the splash simply closes.
            finish();
        }
    }

    @Override
    protected void onFailure(int requestType, Object response, String code, String msg) {
        super.onFailure(requestType, response, code, msg);
        if (requestType == R.id.common_launchPage) {
            viewDelegate.hideProgress();
            // On a launch-page failure only the progress indicator is hidden and a message shown;
            // the countdown already running still leads to doNext.
            viewDelegate.showToast(msg);
        } else if (requestType == R.id.check_register) {
            viewDelegate.showToast(msg);
        } else if (requestType == R.id.auth_check) {
            // Auth-check failure falls back to login and, like every auth_check outcome, finishes this screen.
            LoginActivity.start(SplashActivity.this);
            viewDelegate.showToast(msg);
            finish();
        }
    }

    /**
     * Left empty so the back key cannot leave the splash screen while the countdown or a request
     * is pending.
     */
    @Override
    public void onBackPressed() {
    }
}
