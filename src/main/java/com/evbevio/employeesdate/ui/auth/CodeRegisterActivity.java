/*
 * Runs registration by phone verification code. The delegate validates the form and calls sms,
 * register or config; each of these shows progress first, and the reply comes back through
 * onSuccess or onFailure, keyed by request id. On creation the screen requests the registration
 * tip, which the delegate keeps and shows in a dialog. A successful registration calls finishAll
 * and then starts the home screen; a failed register or SMS request shows the error in a dialog.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.RegisterTip;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;

import library.common.App;

/**
 * Description: 手机验证码方式注册
 *
 */
public class CodeRegisterActivity extends BaseActivity<CodeRegisterDelegate> {

    /**
     * Both logic objects are assigned only in onCreate, so the request methods below need onCreate
     * to have run first.
     */
    AuthLogic authLogic;
    CommonLogic commonLogic;

    public static void start(Context context) {
        Intent intent = new Intent(context, CodeRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<CodeRegisterDelegate> getDelegateClass() {
        return CodeRegisterDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        authLogic = findLogic(new AuthLogic(this));
        // Must come before loadRegisterTip, which uses commonLogic.
        commonLogic = findLogic(new CommonLogic(this));

        // No progress is shown for the tip request, and onFailure has no case for it, so a failed
        // tip request shows nothing.
        loadRegisterTip();

    }

    /**
     * 获取注册提示信息
     */
    public void loadRegisterTip() {
        commonLogic.loadRegisterTip();
    }

    /**
     * 发送短信验证码
     *
     * @param loginName  手机号
     * @param type       短信验证码类型
     * @param permission 授权码
     */
    public void sms(String loginName, String type, String permission) {
        // The progress started here is hidden by the common_sms case in onSuccess or onFailure.
        viewDelegate.showProgress();
        commonLogic.sms(loginName, type, permission);
    }

    /**
     * 发送邮箱验证码
     *
     * @param loginName      邮箱号
     * @param authCodeAction 验证码类型
     */
    public void email(String loginName, String authCodeAction) {
        viewDelegate.showProgress();
        commonLogic.email(loginName, authCodeAction);
    }

    /***
     * 获取公司信息
     */
    public void companyInfo(String authCode) {
        authLogic.companyInfo(authCode);
    }

    public void companyInfoByName(String companyName) {
        authLogic.companyInfoByName(companyName);
    }


    /**
     * 注册
     *
     * @param loginName     手机号
     * @param authCode      验证码
     * @param companyName   公司名称
     * @param permission    授权码
     * @param loginPassword 密码
     * @param loginType     注册方式
     */
    public void register(String loginName, String authCode, String companyName, String permission, String loginPassword, String loginType) {
        viewDelegate.showProgress();
        // companyName is passed through as given; the delegate passes null for it.
        authLogic.register(loginName, authCode, 0, companyName, permission, loginPassword, loginType);
    }

    public void config() {
        viewDelegate.showProgress();
        commonLogic.config();
    }

    @Override
    protected void onSuccess(int requestId, Object result, String responseCode) {
        super.onSuccess(requestId, result, responseCode);
        // Request ids are resource ids, and each case matches the request method above that
        // produced the reply.
        switch (requestId) {
            case R.id.auth_register:
                viewDelegate.hideProgress();
                //注册成功
                App.getInstance().getUiStateHelper().finishAll();
                HomeActivity.start(this, true);
                break;
            case R.id.common_sms:
                //发送手机验证码成功
                viewDelegate.hideProgress();
                viewDelegate.refreshGetCodeView();
                break;
            case R.id.common_register_tip:
                //获取注册提示信息
                if (result instanceof RegisterTip) {
                    RegisterTip info = (RegisterTip) result;
                    viewDelegate.setRegisterTip(info);
                }
                break;
            // Config is fetched again on every tap of either link. result is cast without a check.
            case R.id.common_config:
                //获取配置信息
                viewDelegate.hideProgress();
                ConfigInfo configInfo = (ConfigInfo) result;
                // The delegate sets isAgreement just before calling config: true opens the service
                // agreement and false opens the privacy policy. A missing entry opens the page
                // with an empty string.
                if (viewDelegate.isAgreement) {
                    ConfigInfo.Info info = configInfo.getService_agreement();
                    WebViewActivity.start(this, "服务协议", info != null ? info.getKeyValue() : "");
                } else {
                    ConfigInfo.Info info = configInfo.getPrivacy_policy();
                    WebViewActivity.start(this, "隐私条款", info != null ? info.getKeyValue() : "");
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object result, String responseCode, String errorMsg) {
        super.onFailure(requestId, result, responseCode, errorMsg);
        switch (requestId) {
            // Register and SMS failures share one dialog, while a config failure shows only a
            // toast.
            case R.id.auth_register:
            case R.id.common_sms:
                //注册或获取验证码失败
                viewDelegate.hideProgress();
                ShowTipDialog.show(this, errorMsg);
                break;
            case R.id.common_config:
                viewDelegate.hideProgress();
                viewDelegate.showToast(errorMsg);
                break;
        }
    }




}
