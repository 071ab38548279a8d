/*
 * Hosts PermissionTipDelegate as a non-cancelable dialog and fetches the app config when a policy
 * link is tapped. Callers chain addCancelClickListener and addAgreeClickListener. onCreate hands
 * both listeners to the delegate and creates the CommonLogic that config() uses. For the
 * common_config request, onSuccess hides the progress shown by config() and opens a web page for
 * the document named by the delegate's isAgreement flag.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.base.framework.BaseDialog;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.ui.home.WebViewActivity;

public class PermissionTipDialog extends BaseDialog<PermissionTipDelegate> {


    /**
     * Read only in onCreate, so values set after it has run never reach the delegate's buttons.
     */
    View.OnClickListener mCancelListener;
    View.OnClickListener mAgreeListener;

    public static PermissionTipDialog show(FragmentActivity activity) {
        PermissionTipDialog dialog = new PermissionTipDialog();
        dialog.show(activity.getSupportFragmentManager(), "PermissionTipDialog");
        return dialog;
    }

    public PermissionTipDialog addCancelClickListener(View.OnClickListener listener) {
        this.mCancelListener = listener;
        return this;
    }

    public PermissionTipDialog addAgreeClickListener(View.OnClickListener listener) {
        this.mAgreeListener = listener;
        return this;
    }

    /**
     * 协议或隐私政策
     */
    public void config() {
        // Requires onCreate to have run first, since commonLogic is assigned there.
        viewDelegate.showProgress();
        commonLogic.config();
    }


    @Override
    protected Class<PermissionTipDelegate> getDelegateClass() {
        return PermissionTipDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // way out.
        setCancelable(false);
        viewDelegate.setClickListener(mCancelListener, mAgreeListener);
        commonLogic = findLogic(new CommonLogic(this));
    }

    CommonLogic commonLogic;

    @Override
    protected void onSuccess(int requestId, Object data, String code) {
        super.onSuccess(requestId, data, code);
        if (requestId == R.id.common_config) {
            viewDelegate.hideProgress();
            ConfigInfo info = (ConfigInfo) data;
            if (viewDelegate.isAgreement) {
                ConfigInfo.Info serviceAgreement = info.getService_agreement();
                // If the entry is missing, an empty string is passed instead of failing, so the
                // page still opens with an empty value.
                WebViewActivity.start(getActivity(), "用户协议", serviceAgreement != null ? serviceAgreement.getKeyValue() : "");
            }else{
                ConfigInfo.Info privacy_policy = info.getPrivacy_policy();
                WebViewActivity.start(getActivity(), "隐私政策", privacy_policy != null ? privacy_policy.getKeyValue() : "");

            }

        }
    }

    @Override
    protected void onFailure(int requestId, Object data, String code, String msg) {
        super.onFailure(requestId, data, code, msg);
        if (requestId == R.id.common_config) {
            viewDelegate.hideProgress();
            // On failure the progress from config() is hidden as well, and the returned message is
            // shown.
            viewDelegate.showToast(msg);
        }
    }


}
