/*
 * Runs the login screen. On creation it sets up the logic helpers, requests the launch popup and
 * the register tip, starts crash reporting and logs out of the chat client. LoginDelegate calls
 * login or config, each showing progress before its request, and replies come back through
 * onSuccess and onFailure keyed by the request's resource id. After a successful login, the
 * token's register and frozen states choose between the home screen, a frozen-account dialog, and
 * the verification or register-check screens.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.EMUserInfo;
import com.evbevio.employeesdate.api.bean.PopupInfo;
import com.evbevio.employeesdate.api.bean.RegisterTip;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.EmLogic;
import com.evbevio.employeesdate.logic.WeBankLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.mine.PhoneCheckActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowInfoDialog;
import com.evbevio.employeesdate.ui.widget.dialog.ShowNoticeDialog;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;

import library.common.util.LogUtils;

public class LoginActivity extends BaseActivity<LoginDelegate> {

    /**
     * Assigned in onCreate, so login, config and loadTip must not be called before it.
     */
    AuthLogic authLogic;
    EmLogic emLogic;
    CommonLogic commonLogic;
    /**
     * Kept so the popup is created once and later only shown again.
     */
    private ShowNoticeDialog noticeDialog;
    WeBankLogic weBankLogic;

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity forward and closes the activities
     * above it instead of stacking a second copy.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    protected Class<LoginDelegate> getDelegateClass() {
        return LoginDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // commonLogic has to be set before the getPopupInfo and loadTip calls below use it.
        emLogic = findLogic(new EmLogic(this));
        authLogic = findLogic(new AuthLogic(this));
        weBankLogic = findLogic(new WeBankLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        // The reply arrives in onSuccess under notice_popup_info.
        commonLogic.getPopupInfo("launch");
        //初始化bugly
        initBugly();

        // 退出环信
        emLogout();

        // The reply arrives under common_register_tip and is handed to the delegate for the
        // consent message.
        loadTip();
    }

    // 注册提示文案
    public void loadTip() {

        commonLogic.loadRegisterTip();
    }

    /**
     * The reply carries both documents; which one opens depends on viewDelegate.isAgreement, which
     * the delegate sets before calling this.
     */
    public void config() {
        viewDelegate.showProgress();
        commonLogic.config();
    }

    /**
     * The reply arrives under auth_login; progress is hidden on both success and failure.
     */
    public void login(String username, String password) {

        viewDelegate.showProgress();
        authLogic.login(username, password);
    }

    public void emLogout() {
        // Both callbacks only log, so the login screen works the same whether or not the logout
        // succeeds.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d("EMClient  退出聊天服务器成功！");
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.d("EMClient  退出聊天服务器失败！ message = " + message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    protected void onSuccess(int tag, Object response, String responseCode) {
        super.onSuccess(tag, response, responseCode);

        // For auth_login, response is not read; the states come from the token and user info held
        // by AppDroid.
        switch (tag) {
            case R.id.auth_login:
                viewDelegate.hideProgress();
                // Example: register state 2 with frozen state 1 caches the user and opens home;
                // state 2 with frozen 0 shows the frozen dialog and stays here; state -1 with
                // frozen 1 opens VerifyAccountActivity; state 0 with frozen 1 opens
                // RegisterCheckActivity.
                if (AppDroid.Companion.get().getToken().getRegisterState() == 2) {
                    // 返回2状态  注册完成---首页
                    if (AppDroid.Companion.get().getToken().getFrozenState() == 0) {
                        showAccountCancelDialog();
                        return;
                    }
                    // The user's own entry is put into the shared user map by userId, replacing
                    // any earlier one, and the whole map is saved under "userMap"; with no user
                    // info this is skipped.
                    UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
                    if (userInfo != null) {
                        HashMap<String, EMUserInfo> userMap = AppDroid.Companion.get().getUserMap();
                        EMUserInfo emUserInfo = new EMUserInfo();
                        emUserInfo.setUserId(userInfo.getUserId());
                        emUserInfo.setNickname(userInfo.getNickname());
                        emUserInfo.setAvatar(userInfo.getAvatar());
                        userMap.put(emUserInfo.getUserId(), emUserInfo);
                        String json = new Gson().toJson(userMap);
                        MMKV.defaultMMKV().putString("userMap", json);
                    }
                    HomeActivity.start(this);
                    // Finishing keeps back navigation from home out of the login screen.
                    finish();
                    return;
                }
                // 冻结
                if (AppDroid.Companion.get().getToken().getFrozenState() == 0) {
                    showAccountCancelDialog();
                    return;
                }
                // 返回-1 跳转注册认证页，其余跳转注册检查页
                if (AppDroid.Companion.get().getToken().getRegisterState() == -1) {
                    VerifyAccountActivity.start(this);
                } else {
                    RegisterCheckActivity.start(this);
                }
                finish();
                break;
            case R.id.common_config:
                viewDelegate.hideProgress();
                // 用户协议 / 隐私政策
                ConfigInfo configInfo = (ConfigInfo) response;
                // The cast assumes this tag always carries a ConfigInfo; a missing document entry
                // opens the web view with an empty string.
                if (viewDelegate.isAgreement) {
                    ConfigInfo.Info service_agreement = configInfo.getService_agreement();
                    WebViewActivity.start(this, "用户协议", service_agreement != null ? service_agreement.getKeyValue() : "");
                } else {
                    ConfigInfo.Info privacy_policy = configInfo.getPrivacy_policy();
                    WebViewActivity.start(this, "隐私政策", privacy_policy != null ? privacy_policy.getKeyValue() : "");
                }
                break;
            case R.id.common_register_tip:
                // Any other response type is ignored and the delegate keeps its previous tip.
                if (response instanceof RegisterTip) {
                    RegisterTip tip = (RegisterTip) response;
                    viewDelegate.setTip(tip);
                }
                break;
            case R.id.notice_popup_info:
                // Nothing is shown for a null popup or when show is false; a null image list is
                // replaced by an empty one.
                PopupInfo popupInfo = (PopupInfo) response;
                if (popupInfo != null) {
                    if (popupInfo.getShow()) {
                        ArrayList<String> imageUrls = popupInfo.getImages();
                        if (imageUrls == null)
                            imageUrls = new ArrayList<>();
                        showNoticeDialog(popupInfo.getTitle(), popupInfo.getContent(), imageUrls);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFailure(int tag, Object response, String responseCode, String errmsg) {
        super.onFailure(tag, response, responseCode, errmsg);
        // Progress is hidden for every tag, even ones that never showed it; failures for tags not
        // listed, such as the register tip, get only the base handling.
        viewDelegate.hideProgress();
        switch (tag) {
            case R.id.auth_login:
                ShowTipDialog.show(this, errmsg);
                break;
            case R.id.common_config:
                viewDelegate.showToast(errmsg);
                break;
            case R.id.notice_popup_info:
                viewDelegate.showToast(errmsg);
                break;
        }
    }

    // 初始化Bugly
    private void initBugly() {
        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", false);
    }

    // 账号被冻结
    private void showAccountCancelDialog() {
        // The confirm action opens the unfreeze phone check while this screen stays underneath.
        ShowInfoDialog.show(this, "账号已冻结")
                .setConfirmTextAndListener("立即解冻", view ->
                        PhoneCheckActivity.start(LoginActivity.this, "账号解冻", "确认解冻")
                );
    }

    /**
     * The first call creates and shows the dialog; later calls only show the existing instance
     * again when it is not added or not showing, so their title, content and images are not passed
     * to it.
     */
    private void showNoticeDialog(String title, String content, ArrayList<String> imagesUrls) {

        if (noticeDialog == null) {
            noticeDialog = ShowNoticeDialog.show(this,  title, content, imagesUrls);
        } else {
            if (!noticeDialog.isAdded() || !noticeDialog.getDialog().isShowing()) {
                noticeDialog.show(getSupportFragmentManager(), "ShowNoticeDialog");
            }
        }
    }
}
