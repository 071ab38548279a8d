/*
 * Drives the registration screen by passing user actions from RegisterDelegate to three logic
 * objects and routing their asynchronous results back by request id. On creation it asks for the
 * popup config that supplies the register tip, and it watches the mobile field so that each edit
 * asks for company info. A register_v2 success stores the returned token and then runs authCheck,
 * whose result picks the next screen and closes the host activity. Requests that show progress
 * hide it again in onSuccess or onFailure under the same id.
 */
package com.evbevio.employeesdate.ui.auth.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthCheckResult;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.PopupConfig;
import com.evbevio.employeesdate.api.bean.PopupItem;
import com.evbevio.employeesdate.api.bean.RegisteStatus;
import com.evbevio.employeesdate.api.bean.Token;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.AuthLogic;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.auth.PayFeeActivity;
import com.evbevio.employeesdate.ui.auth.RegisterCheckActivity;
import com.evbevio.employeesdate.ui.auth.VerifyAccountActivity;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;
import com.evbevio.employeesdate.util.SPUtil;

import java.util.List;

public class RegisterFragment extends BaseFragment<RegisterDelegate> {

    AuthLogic authLogic;
    CommonLogic commonLogic;
    UserLogic userLogic;


    @Override
    protected Class<RegisterDelegate> getDelegateClass() {
        return RegisterDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each logic is created with this fragment as owner and registered through findLogic. The
        // fields stay null until onCreate runs, so every request method below depends on it having
        // run first.
        authLogic = findLogic(new AuthLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        userLogic = findLogic(new UserLogic(this));
        viewDelegate.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including deletions and clearing the field, starts a lookup with the
                // whole current text rather than the changed range. Results arrive under
                // auth_companyInfo.
                companyInfo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The answer arrives under auth_popup_config, where only the registerTips item is used.
        loadRegisterTip();
    }

    public void loadRegisterTip() {
        commonLogic.authPopupConfig();
    }

    /**
     * The progress shown here is hidden in either callback under common_sms, and a success starts
     * the delegate's code countdown.
     */
    public void sms(String mobile, String type) {
        viewDelegate.showProgress();
        commonLogic.sms(mobile, type);
    }

    public void companyInfo(String mobile) {
        authLogic.companyInfo(mobile);
    }

    public void register(String mobile, String code, String password, String manUrl) {
        viewDelegate.showProgress();
        authLogic.registerV2(mobile, code, password, manUrl);
    }

    /**
     * One config answer holds both the service agreement and the privacy policy. Which one is
     * opened is decided only when that answer arrives.
     */
    public void config() {
        viewDelegate.showProgress();
        commonLogic.config();
    }

    /**
     * 校验
     */
    private void authCheck() {
        userLogic.authCheck();
    }

    /**
     * Dispatches on the request id and casts result to the type that request is expected to
     * return. Only the popup, register and auth-check cases test the type before using it.
     */
    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        switch (id) {
            case R.id.auth_popup_config:
                // Any other type, a missing item list or an empty one leaves the tip as it is.
                if (!(result instanceof PopupConfig)) return;
                PopupConfig popupConfig = (PopupConfig) result;
                if (popupConfig == null) return;
                List<PopupItem> popupItems = popupConfig.getPopupItems();
                if (popupItems == null || popupItems.size() <= 0) return;
                for (PopupItem item : popupItems) {
                    if (item == null) continue;
                    // Only the first item keyed registerTips is shown. Null items are skipped, and
                    // a list without that key changes nothing.
                    if ("registerTips".equals(item.getKey())) {
                        viewDelegate.setRegisterTip(item);
                        return;
                    }
                }
                break;
            case R.id.auth_companyInfo:
                viewDelegate.setCompanyInfo((CompanyInfo) result);
                break;
            case R.id.common_sms:
                viewDelegate.hideProgress();
                viewDelegate.refreshGetCodeView();
                break;
            case R.id.common_config:
                viewDelegate.hideProgress();
                ConfigInfo config = (ConfigInfo) result;
                ConfigInfo.Info protocol;
                // The delegate's isAgreement flag picks the page: true opens the service agreement
                // and false the privacy policy. A missing entry opens the page with an empty
                // string.
                if (viewDelegate.isAgreement) {
                    protocol = config.getService_agreement();
                    WebViewActivity.start(getActivity(), "服务协议", protocol != null ? protocol.getKeyValue() : "");
                } else {
                    protocol = config.getPrivacy_policy();
                    WebViewActivity.start(getActivity(), "隐私条款", protocol != null ? protocol.getKeyValue() : "");
                }
                break;
            case R.id.register_v2:
                // The token is kept in two places: in SPUtil under the key token, and on the app
                // singleton as a Token copying the frozen state, register state, safety tips and
                // token.
                if (result instanceof RegisteStatus) {
                    RegisteStatus registeStatus = (RegisteStatus) result;
                    SPUtil.getInstance().put("token", registeStatus.getToken());
                    Token token = new Token();
                    token.setFrozenState(registeStatus.getFrozenState());
                    token.setRegisterState(registeStatus.getRegisterState());
                    token.setSafetyTips(registeStatus.getSafetyTips());
                    token.setToken(registeStatus.getToken());

                    AppDroid.Companion.get().setToken(token);
                }
                // Runs even when the result is not a RegisteStatus, in which case no token is
                // stored first. The progress shown by register stays up until auth_check answers.
                authCheck();
                break;
            case R.id.auth_check:
                // Order matters: needPay wins over every register state. For example, needPay
                // false with registerState 1 opens RegisterCheckActivity, and any state other than
                // 0, 1 or 2 opens VerifyAccountActivity. A null or other-typed result leaves the
                // progress showing and the screen open.
                if (result != null && result instanceof AuthCheckResult) {
                    viewDelegate.hideProgress();
                    AuthCheckResult mReslut = (AuthCheckResult) result;
                    if (mReslut.getNeedPay()) { //预缴费
                        PayFeeActivity.start(getActivity());
                    } else if (mReslut.getRegisterState() == 0) {//验证手机号和邮箱
                        VerifyActivity.start(getActivity(), mReslut.getCheckPageTitle());
                    } else if (mReslut.getRegisterState() == 1) {//注册审核
                        RegisterCheckActivity.start(getActivity(), mReslut.getCheckPageTitle());
                    } else if (mReslut.getRegisterState() == 2) {//进入APP
                        HomeActivity.start(getActivity());
                    } else {//账户验证
                        VerifyAccountActivity.start(getActivity());
                    }
                    // The host activity closes after any of the five destinations is started.
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each listed failure hides progress. Config failures show a toast, and the others show a tip
     * dialog.
     */
    @Override
    protected void onFailure(int id, Object result, String errCode, String msg) {
        super.onFailure(id, result, errCode, msg);
        switch (id) {
            case R.id.auth_check:
            case R.id.auth_register:
            case R.id.check_email:
            case R.id.register_v2:
            case R.id.auth_companyInfo:
                viewDelegate.hideProgress();
                ShowTipDialog.show(getActivity(), msg);
                break;
            case R.id.common_config:
                viewDelegate.hideProgress();
                viewDelegate.showToast(msg);
                break;
            case R.id.common_sms:
                viewDelegate.hideProgress();
                ShowTipDialog.show(getActivity(), msg);
                break;
            default:
                break;
        }
    }
}
