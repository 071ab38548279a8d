/*
 * Shows the outcome of an account registration check and moves the user on once it is known.
 * onCreate obtains the two logic objects and at once runs authCheck. Replies come back through
 * onSuccess or onFailure, keyed by request id, and each path hides the progress indicator that the
 * request showed. An auth_check reply may leave for the fee or home screen; otherwise it updates
 * the icon and passes the result to the delegate. onResponse handles the messages for a forced
 * re-login and for closing this page.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.CheckRegisterResult;
import com.evbevio.employeesdate.api.bean.IdentifyResult;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;

import library.common.App;

public class RegisterCheckActivity extends BaseActivity<RegisterCheckDelegate> {

    AuthLogic authLogic;
    UserLogic userLogic;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterCheckActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String checkPageTitle) {
        Intent intent = new Intent(context, RegisterCheckActivity.class);
        intent.putExtra("checkPageTitle", checkPageTitle);
        context.startActivity(intent);
    }

    /**
     * Called by the delegate when its button offers a re-upload. Finishing here drops this page,
     * so coming back from the identify screen does not show the old result.
     */
    public void startIdentifyRegisterActivity(IdentifyResult data) {
        IdentifyRegisterActivity.start(this, data);
        finish();
    }

    @Override
    protected Class<RegisterCheckDelegate> getDelegateClass() {
        return RegisterCheckDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        authLogic = findLogic(new AuthLogic(this));
        userLogic = findLogic(new UserLogic(this));
        authCheck();
    }

    @Override
    protected void onResponse(Message message) {
        // On a forced re-login the token is cleared first, then the screens held by the UI state
        // helper are finished and the login screen is started.
        if (message.what == R.id.refresh_login) {
            AppDroid.Companion.get().setToken(null);
            App.getInstance().getUiStateHelper().finishAll();
            LoginActivity.start(this);
        } else if (message.what == R.id.finish_prepay_page) {
            finish();
        } else {
            super.onResponse(message);
        }
    }

    /**
     * The result panel is hidden before the request so that an old outcome is not shown while
     * waiting. Only a CheckRegisterResult reply makes it visible again.
     */
    public void checkRegister() {
        viewDelegate.llCheckResult.setVisibility(View.GONE);
        viewDelegate.showProgress();
        authLogic.checkRegister();
    }

    public void authCheck() {
        viewDelegate.showProgress();
        userLogic.authCheck();
    }

    @Override
    protected void onSuccess(int requestId, Object result, String code) {
        super.onSuccess(requestId, result, code);
        // Progress is hidden before the result type is checked, so an unexpected payload still
        // ends the spinner.
        switch (requestId) {
            case R.id.check_register:
                viewDelegate.hideProgress();
                if (result instanceof CheckRegisterResult) {
                    viewDelegate.llCheckResult.setVisibility(View.VISIBLE);
                    CheckRegisterResult checkRegisterResult = (CheckRegisterResult) result;
                    viewDelegate.tvCheckResultTitle.setText(checkRegisterResult.getRegisterStateTitle());
                    viewDelegate.tvCheckResultContent.setText(checkRegisterResult.getRegisterStateText());
                    // State 0 gets the success icon and state 1 the error icon. Any other value,
                    // say 2, closes the tracked screens and starts HomeActivity with true.
                    if (checkRegisterResult.getRegisterState() == 0) {
                        viewDelegate.ivCheckResultImage.setImageResource(R.mipmap.icon_check_success);
                    } else if (checkRegisterResult.getRegisterState() == 1) {
                        viewDelegate.ivCheckResultImage.setImageResource(R.mipmap.icon_check_error);
                    } else {
                        App.getInstance().getUiStateHelper().finishAll();
                        HomeActivity.start(this, true);
                    }
                }
                break;
            case R.id.auth_check:
                viewDelegate.hideProgress();
                if (result == null || !(result instanceof AuthCheckResult)) return;
                AuthCheckResult authCheckResult = (AuthCheckResult) result;
                // Payment wins over the register state. With needPay true the fee page opens even
                // when the state is 2, and the view stays unchanged.
                if (authCheckResult.getNeedPay()) {
                    PayFeeActivity.start(this);
                    return;
                }
                if (authCheckResult.getRegisterState().intValue() == 2) {
                    HomeActivity.start(this);
                    return;
                }
                // For a state other than 0 or 1 the icon keeps its previous image, but
                // refreshViewInfo still updates the texts and the button label.
                if (authCheckResult.getRegisterState().intValue() == 0) {
                    viewDelegate.ivCheckResultImage.setImageResource(R.mipmap.icon_check_success);
                } else if (authCheckResult.getRegisterState().intValue() == 1) {
                    viewDelegate.ivCheckResultImage.setImageResource(R.mipmap.icon_check_error);
                }
                viewDelegate.refreshViewInfo(authCheckResult);
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object result, String responseCode, String errmsg) {
        // Both request ids get the same handling, and failures of any other request are left to
        // the base class.
        super.onFailure(requestId, result, responseCode, errmsg);
        if (requestId == R.id.check_register) {
            viewDelegate.hideProgress();
            viewDelegate.showToast(errmsg);
        } else if (requestId == R.id.auth_check) {
            viewDelegate.hideProgress();
            viewDelegate.showToast(errmsg);
        }
    }
}
