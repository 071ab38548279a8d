/*
 * Drives a settings screen: it fills labels from a UserInfo and a ConfigInfo, and routes taps on
 * its rows to other screens, the phone dialer, a logout flow or an app-upgrade flow. setData must
 * run before the phone or email rows are tapped, because onViewClicked reads userInfo. config may
 * stay null, and each config-driven tap checks for that. The upgrade path shows a dialog, then on
 * confirmation asks the hosting SettingActivity for storage permission, starts a download and
 * opens a progress dialog that setProgress updates and dismissProgress closes.
 */
package com.evbevio.employeesdate.ui.mine;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.auth.RetrievePasswordActivity;
import com.evbevio.employeesdate.ui.auth.fragment.RetrieveDelegate;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.member.CompanyInfoActivity;
import com.evbevio.employeesdate.ui.member.IdentityAuthActivity;
import com.evbevio.employeesdate.ui.widget.dialog.CommonDialog;
import com.evbevio.employeesdate.ui.widget.dialog.UpgradeDialog;

import library.common.App;
import library.common.util.APKUtils;
import library.common.util.LogUtils;

public class SettingDelegate extends CommonTitleBarDelegate {
    /**
     * Replaced by a new dialog on each showProgressDialog call and null until the first one, which
     * is why setProgress and dismissProgress check it.
     */
    ProgressDialog progressDialog;
    /**
     * Set by setData; the phone and email taps read it to choose between set and edit mode.
     */
    UserInfo userInfo;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email_title)
    TextView tvEmailTitle;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_identity_authentication)
    LinearLayout llIdentityAuthentication;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_company_information)
    TextView tvCompanyInformation;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_update)
    TextView tvVersionUpdate;
    /**
     * Stays null until setConfig runs, so before that the agreement, privacy, contact and
     * version-update taps do nothing.
     */
    ConfigInfo config;

    @OnClick({R.id.ll_change_phone,
            R.id.ll_change_email,
            R.id.ll_identity_authentication,
            R.id.ll_company_information,
            R.id.ll_change_password,
            R.id.ll_privacy_settings,
            R.id.ll_service_agreement,
            R.id.ll_service_privacy,
            R.id.ll_account_cancel,
            R.id.ll_contact_service,
            R.id.tv_logout,
            R.id.tv_version_update
    })
    public void onViewClicked(View view) {
        // Every id listed in the annotation above has a case here; a tapped view whose id has no
        // case does nothing.
        switch (view.getId()) {
            case R.id.ll_change_phone:
                // An empty or missing phone opens the account screen in set mode, otherwise in
                // edit mode; for example, phone "" gives STATE_SET and "13800000000" gives
                // STATE_EDIT.
                ChangeAccountActivity.start(getActivity(), ChangeAccountDelegate.TYPE_MOBILE,
                        TextUtils.isEmpty(userInfo.getPhone()) ? ChangeAccountDelegate.STATE_SET : ChangeAccountDelegate.STATE_EDIT);
                break;
            case R.id.ll_change_email:
                ChangeAccountActivity.start(getActivity(), ChangeAccountDelegate.TYPE_EMAIL,
                        TextUtils.isEmpty(userInfo.getEmail()) ? ChangeAccountDelegate.STATE_SET : ChangeAccountDelegate.STATE_EDIT);
                break;
            case R.id.ll_identity_authentication:

                IdentityAuthActivity.start(getActivity());
                break;
            case R.id.ll_company_information:
                CompanyInfoActivity.start(getActivity());
                break;
            case R.id.ll_change_password:
                // The password screen always opens in edit mode keyed on mobile, whatever contact
                // data the user has.
                RetrievePasswordActivity.start(getActivity(), RetrievePasswordActivity.TYPE_EDIT, RetrieveDelegate.TYPE_MOBILE);
                break;
            case R.id.ll_privacy_settings:
                PrivacyActivity.start(getActivity());
                break;
            case R.id.ll_service_agreement:
                // Both the config and this entry must exist; otherwise the tap is ignored without
                // feedback.
                if (config != null && config.getService_agreement() != null) {
                    WebViewActivity.start(getActivity(), "用户协议", config.getService_agreement().getKeyValue());
                }

                break;
            case R.id.ll_service_privacy:
                if (config != null && config.getPrivacy_policy() != null) {
                    WebViewActivity.start(getActivity(), "隐私政策", config.getPrivacy_policy().getKeyValue());
                }
                break;
            case R.id.ll_account_cancel:
                AccountCancelActivity.start(getActivity());
                break;
            case R.id.ll_contact_service:
                if (config != null && config.getContact() != null) {
                    callPhone(config.getContact().getKeyValue());
                }
                break;
            case R.id.tv_logout:
                // Only the positive button logs out. The chat logout runs asynchronously and its
                // result is only logged, so the token is cleared and every tracked screen is
                // finished without waiting for it, then the login screen is started.
                CommonDialog.showDialog(getActivity(), "", getString(R.string.logout_alert), (dialog, which) -> {
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        emLogout();
                        AppDroid.Companion.get().setToken(null);
                        App.getInstance().getUiStateHelper().finishAll();
                        LoginActivity.start(getActivity());
                    }
                });
                break;
            case R.id.tv_version_update:
                // Each level of the version data is checked before use, because a missing value
                // means no dialog.
                if (config != null && config.getApp_version() != null && config.getApp_version().getKeyValue() != null) {
                    ConfigInfo.AppInfo.AppVersion appVersion = config.getApp_version().getKeyValue();
                    // The upgrade dialog appears only when the server's version is newer than the
                    // installed version name. An empty or missing version counts as no update.
                    if (!TextUtils.isEmpty(appVersion.getVersion()) && APKUtils.compareVersion(appVersion.getVersion(), APKUtils.getVerName(getActivity())) > 0) {
                        showUpgradeDialog(appVersion);
                    }
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * mine must be non-null. It is stored before any label is set, so later phone and email taps
     * see the same data shown here.
     */
    public void setData(UserInfo mine) {
        this.userInfo = mine;
        tvPhoneTitle.setText("手机");
        tvPhone.setText(TextUtils.isEmpty(userInfo.getPhone()) ? "未完善" : userInfo.getPhone());
        tvEmailTitle.setText("邮箱");
        tvEmail.setText(TextUtils.isEmpty(userInfo.getEmail()) ? "未完善" : userInfo.getEmail());
        // The placeholder appears only when the whole company info is absent, not when the object
        // exists but its name is empty.
        tvCompanyInformation.setText(mine.getCompanyInfo() != null ? mine.getCompanyInfo().getCompanyName() : "未完善");
        String auth;
        // The identity row can be tapped for states -1 and 1, and is disabled for 0 and for any
        // other value; for example, a state of 2 shows the last label and disables the row.
        if (mine.getAuthState() == -1) {
            llIdentityAuthentication.setEnabled(true);
            auth = "未认证";
        } else if (mine.getAuthState() == 0) {
            llIdentityAuthentication.setEnabled(false);
            auth = "审核中";
        } else if (mine.getAuthState() == 1) {
            llIdentityAuthentication.setEnabled(true);
            auth = "审核未通过";
        } else {
            llIdentityAuthentication.setEnabled(false);
            auth = "已认证";
        }
        tvAuthentication.setText(auth);

    }

    /**
     * config must be non-null here. The contact label keeps its previous text when there is no
     * contact entry, and both version views stay unchanged when version data is missing.
     */
    public void setConfig(ConfigInfo config) {
        this.config = config;
        if (config.getContact() != null) {
            tvContact.setText(config.getContact().getKeyValue());
        }
        if (config.getApp_version() != null && config.getApp_version().getKeyValue() != null) {
            ConfigInfo.AppInfo.AppVersion appVersion = config.getApp_version().getKeyValue();
            // Uses the same test as the tap handler, so the update link is visible exactly when
            // tapping it would open the dialog; for example, a positive comparison for server
            // version "1.2.0" shows "v1.2.0".
            if (!TextUtils.isEmpty(appVersion.getVersion()) && APKUtils.compareVersion(appVersion.getVersion(), APKUtils.getVerName(getActivity())) > 0) {
                tvVersion.setText("v" + appVersion.getVersion());
                tvVersionUpdate.setVisibility(View.VISIBLE);
            } else {
                tvVersion.setText("当前已经是最新版本");
                tvVersionUpdate.setVisibility(View.GONE);
            }
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    /**
     * The host activity must be a SettingActivity, since this method and its callbacks cast
     * getActivity() to it.
     */
    public void showUpgradeDialog(ConfigInfo.AppInfo.AppVersion version) {
        UpgradeDialog upgradeDialog = new UpgradeDialog();
        Bundle bundle = new Bundle();
        // The dialog reads the version from its arguments under the "versionInfo" key, so that key
        // must match.
        bundle.putSerializable("versionInfo", version);
        upgradeDialog.setArguments(bundle);
        upgradeDialog.show(((SettingActivity) getActivity()).getSupportFragmentManager(), "upgradeDialog");
        // Granted permission dismisses the permission dialog, downloads from the Android URL and
        // opens the progress dialog; denied permission dismisses it and shows a toast.
        upgradeDialog.setOnUpgradeListener(appVersion -> {
            ((SettingActivity) getActivity()).requestStoragePermission(list -> {
                ((SettingActivity) getActivity()).dismissPermissionDialog();
                String androidUrl = appVersion.getAndroid();
                ((SettingActivity) getActivity()).downloadApp(androidUrl);
                showProgressDialog();
            }, list -> {
                ((SettingActivity) getActivity()).dismissPermissionDialog();
                showToast(getString(R.string.mine_please_granted_permission));
            });
        });

    }

    /**
     * A determinate horizontal bar from 0 to 100 that cannot be cancelled by back or outside taps,
     * so it stays until dismissProgress; setProgress values should fall in that range.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }


    /**
     * Has no effect before any download has opened a progress dialog.
     */
    public void setProgress(int num) {
        if (progressDialog != null) {
            progressDialog.setProgress(num);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 退出账号
     */
    private void emLogout() {
        // The callback only logs the outcome; a failure does not stop the local logout, which the
        // caller has already continued.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.d("EMClient  退出聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.d("EMClient  退出聊天服务器失败！ message = " + message);
            }
        });
    }
}
