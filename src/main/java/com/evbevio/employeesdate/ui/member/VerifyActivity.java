/*
 * Verification screen that checks registration status on open, then either routes elsewhere or
 * shows the status. onCreate calls authCheck. Its result may send the user to payment; otherwise
 * it fills the delegate and, for register state 2, requests base info. The base info result picks
 * the next screen or loads audit texts through infoRule. The delegate's refresh button repeats
 * authCheck.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.IdentifyResult;
import com.evbevio.employeesdate.api.bean.InfoRule;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.auth.IdentifyRegisterActivity;
import com.evbevio.employeesdate.ui.auth.PayFeeActivity;
import com.evbevio.employeesdate.ui.home.HomeActivity;

public class VerifyActivity extends BaseActivity<VerifyDelegate> {

    UserLogic userLogic;
    CommonLogic commonLogic;

    public static void start(Context context) {
        Intent starter = new Intent(context, VerifyActivity.class);
        context.startActivity(starter);
    }

    /**
     * VerifyDelegate.initWidget shows this title only until an auth check result overwrites it.
     */
    public static void start(Context context, String checkPageTitle) {
        Intent starter = new Intent(context, VerifyActivity.class);
        starter.putExtra("checkPageTitle", checkPageTitle);
        context.startActivity(starter);
    }

    /**
     * Finishes after starting registration, so back from there does not return here.
     */
    public void startIdentifyRegisterActivity(IdentifyResult identifyRegisterModel) {
        IdentifyRegisterActivity.start(this, identifyRegisterModel);
        finish();
    }

    @Override
    protected Class<VerifyDelegate> getDelegateClass() {
        return VerifyDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With swipe-back off and onBackPressed empty, back gestures and the back key do not close
        // this screen.
        setSwipeBackEnable(false);
        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        // Must follow findLogic, since authCheck uses userLogic.
        authCheck();
    }

    public void infoRule() {
        commonLogic.infoRule();
    }

    public void baseInfoView() {
        userLogic.baseInfo();
    }

    public void authCheck() {
        userLogic.authCheck();
    }

    @Override
    protected void onSuccess(int requestId, Object result, String code) {
        super.onSuccess(requestId, result, code);
        switch (requestId) {
            case R.id.user_base_info:
                viewDelegate.hideProgress();
                UserInfo userInfo = (UserInfo) result;
                AppDroid.Companion.get().setUserInfo(userInfo);
                // Branches are tried in order and only the first match acts. For example,
                // completeness 1 with auth 1 opens IdentityAuthActivity, 1 with 2 stays and loads
                // infoRule, and 2 with 0 matches nothing and stays.
                if (userInfo.getInfoCompleteState() == 2 && userInfo.getAuthState() == 2) {
                    HomeActivity.start(this);
                    finish();
                } else if (userInfo.getInfoCompleteState() == 0) {
                    // 跳转到资料完善页面
                    MyInformationActivity.start(this);
                    finish();
                } else if (userInfo.getAuthState() == -1 || userInfo.getAuthState() == 1) {
                    // 跳转至认证页面
                    IdentityAuthActivity.start(this);
                    finish();
                } else if (userInfo.getInfoCompleteState() == 1 && userInfo.getAuthState() == 2) {
                    // 加载审核提示语和标题内容，停留当前界面
                    infoRule();
                }
                break;
            case R.id.common_infoRule:
                viewDelegate.hideProgress();
                InfoRule infoRuleRes = (InfoRule) result;
                viewDelegate.tvCheckTitle.setText(infoRuleRes.getAuditPageTitle());
                viewDelegate.tvCheckResultTitle.setText(infoRuleRes.getAuditTitle());
                viewDelegate.tvCheckResultContent.setText(infoRuleRes.getAuditText());
                break;
            case R.id.auth_check:
                // 认证状态返回
                if (result == null || !(result instanceof AuthCheckResult)) {
                    return;
                }
                AuthCheckResult authCheckResult = (AuthCheckResult) result;
                // This screen is not finished here; onResponse finishes it when a
                // finish_prepay_page message arrives.
                if (authCheckResult.getNeedPay()) {
                    // 需要缴费
                    PayFeeActivity.start(this);
                    return;
                } else {
                    // 不需要缴费直接刷新数据到页面
                    if (authCheckResult.getRegisterState() == 2) {
                        // State 2 also fetches base info, whose result may leave this screen.
                        baseInfoView();
                    }
                    // States 0 and 2 show the success icon and any other state shows the error
                    // icon; for example, state 1 shows error.
                    int resId = R.mipmap.icon_check_error;
                    if (authCheckResult.getRegisterState() == 0
                            || authCheckResult.getRegisterState() == 2) {
                        resId = R.mipmap.icon_check_success;
                    }

                    viewDelegate.ivCheckResultImage.setImageResource(resId);
                    viewDelegate.refreshViewInfo(authCheckResult);
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object result, String failureCode, String failureMsg) {
        super.onFailure(requestId, result, failureCode, failureMsg);
        switch (requestId) {
            case R.id.user_base_info:
                viewDelegate.hideProgress();
                viewDelegate.showToast(failureMsg);
                break;
        }
        // Runs for every failed request; only the base info failure also shows a toast.
        viewDelegate.hideProgress();
    }

    @Override
    protected void onResponse(Message msg) {
        switch (msg.what) {
            // Every other message goes to the base handler.
            case R.id.finish_prepay_page:
                VerifyActivity.this.finish();
                break;
            default:
                super.onResponse(msg);
        }
    }

    @Override
    public void onBackPressed() {}
}
