/*
 * Drives the identity screen. On create it sets up user, common and face-check logic helpers, then
 * asks for the stored auth record and the hint text. Replies are routed by request id: onSuccess
 * updates the delegate or opens the next screen, and onFailure toasts the message. The main path
 * is faceCheck, whose reply starts the face scan in the delegate, then authIdentity after a passed
 * scan, and then VerifyActivity. The back key is ignored, and the left title button calls finish.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthInfo;
import com.evbevio.employeesdate.api.bean.CheckInfo;
import com.evbevio.employeesdate.api.bean.InfoRule;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.base.framework.FaceCheckInfo;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.logic.WeBankLogic;
import com.evbevio.employeesdate.ui.widget.dialog.CheckTipsDialog;
import com.webank.facelight.ui.FaceVerifyStatus;

public class IdentityAuthActivity extends BaseActivity<IdentityAuthDelegate> {

    UserLogic userLogic;
    CommonLogic commonLogic;
    WeBankLogic weBankLogic;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IdentityAuthActivity.class));
    }

    /**
     * The flag is stored under the key "isFromRegister"; readers must use that key.
     */
    public static void start(Context context, boolean isFromRegister) {
        Intent intent = new Intent(context, IdentityAuthActivity.class);
        intent.putExtra("isFromRegister", isFromRegister);
        context.startActivity(intent);
    }


    @Override
    protected Class<IdentityAuthDelegate> getDelegateClass() {
        return IdentityAuthDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The helpers must be set before authentication() and infoRule() below, which use them
        // straight away.
        this.userLogic = this.findLogic(new UserLogic(this));
        this.commonLogic = this.findLogic(new CommonLogic(this));
        this.weBankLogic = this.findLogic(new WeBankLogic(this));

        // Shows progress. The reply, under user_authentication, fills the form and hides the left
        // title button.
        authentication();
        setSwipeBackEnable(false);
        viewDelegate.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getIntent().getBooleanExtra("isFromRegister", false);
        // Shows no progress, so its reply only sets the hint text.
        infoRule();
    }

    public void faceCheck(String name, String id) {
        viewDelegate.showProgress();
        // Needs a cached user, because the user id comes from it and not from the form.
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        userLogic.faceCheck(name, id, userInfo.getUserId());
    }

    public void authIdentity(String name, String id) {
        viewDelegate.showProgress();
        userLogic.authIdentity(name, id);
    }

    public void infoRule() {
        commonLogic.infoRule();
    }

    public void checkSubmit() {
        userLogic.checkSubmit();
    }

    /**
     * True only when a cached user exists and its auth state is 2; with no cached user it is
     * false.
     */
    public boolean isPerfectAuth() {
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        return userInfo != null && userInfo.getAuthState() == 2;
    }

    public void showCheckSubmit() {
        userLogic.showCheckSubmit();
    }

    public void authentication() {
        viewDelegate.showProgress();
        userLogic.authentication();
    }

    public void companyInfoEdit(String name) {
        viewDelegate.showProgress();
        userLogic.companyInfoEdit(name);
    }

    public void editDetailInfo(String data) {
        viewDelegate.showProgress();
        userLogic.editDetailInfo(data);
    }

    @Override
    protected void onSuccess(int what, Object result, String successCode) {
        super.onSuccess(what, result, successCode);
        switch (what) {
            // A null FaceCheckInfo only hides progress. Otherwise its fields go, in order, to the
            // delegate's face scan in ACT mode.
            case R.id.faceCheck: {
                viewDelegate.hideProgress();
                FaceCheckInfo data = (FaceCheckInfo) result;
                if (data != null) {
                    viewDelegate.openCloudFaceService(data.faceId,
                            data.agreementNo,
                            data.openApiAppId,
                            data.openApiAppVersion,
                            data.openApiNonce,
                            data.openApiUserId,
                            data.openApiSign,
                            FaceVerifyStatus.Mode.ACT,
                            data.keyLicence);
                }
                break;
            }
            case R.id.authIdentity: {
                viewDelegate.hideProgress();
                VerifyActivity.start(IdentityAuthActivity.this);
                break;
            }
            // Filling the form from the record also hides the left title button, the only shown
            // control here that calls finish.
            case R.id.user_authentication: {
                viewDelegate.hideProgress();
                AuthInfo info = (AuthInfo) result;
                info.getAuthState();
                viewDelegate.setAuthInfo(info);
                viewDelegate.setLeftVisibility(View.GONE);
                break;
            }
            case R.id.common_infoRule: {
                viewDelegate.hideProgress();
                InfoRule rule = (InfoRule) result;
                viewDelegate.tvHint.setText(rule.getAuthentication());
                break;
            }
            case R.id.user_checkSubmit: {
                viewDelegate.hideProgress();
                CheckInfo checkInfo = (CheckInfo) result;
                // Check state 1 shows the tips dialog and state 2 goes straight to VerifyActivity.
                // Any other value only hides progress.
                if (checkInfo.getCheckState() == 1) {
                    CheckTipsDialog.show(this, checkInfo);
                } else if (checkInfo.getCheckState() == 2) {
                    VerifyActivity.start(IdentityAuthActivity.this);
                }
                break;
            }
            // Unlike user_checkSubmit, state 2 here opens nothing; only state 1 shows the dialog.
            case R.id.user_show_checkSubmit: {
                viewDelegate.hideProgress();
                CheckInfo checkInfo = (CheckInfo) result;
                if (checkInfo.getCheckState() == 1) {
                    CheckTipsDialog.show(this, checkInfo);
                }
                break;
            }
        }
    }

    @Override
    protected void onFailure(int what, Object data, String errCode, String message) {
        super.onFailure(what, data, errCode, message);
        switch (what) {
            // Only these ids hide progress and toast the server message. Failures of other
            // requests, such as the hint rule, fall to default and are silent.
            case R.id.faceCheck:
            case R.id.authIdentity:
            case R.id.getFaceId:
            case R.id.user_checkSubmit:
            case R.id.user_authentication:
                viewDelegate.hideProgress();
                viewDelegate.showToast(message);
                break;
            default:
                break;
        }
    }

    /**
     * Swallows the back key without calling super, so the system back action never finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }
}
