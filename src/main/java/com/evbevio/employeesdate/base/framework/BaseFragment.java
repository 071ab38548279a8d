/*
 * Fragment counterpart of the activity base: registers with EventUtils for its lifetime and routes
 * each response Message to onSuccess or onFailure overloads that also carry the result's extra
 * object. The extra-bearing overloads fall through to the three- and four-argument ones, so
 * subclasses may override either form. It also requests storage permissions through AndPermission
 * and shows the same top explanation dialog, created lazily and dropped on dismiss.
 */
package com.evbevio.employeesdate.base.framework;

import android.os.Message;

import com.evbevio.employeesdate.base.R;
import com.evbevio.employeesdate.base.api.ErrorEnum;
import com.evbevio.employeesdate.base.dialog.CenterTopDialog;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import library.common.framework.ui.activity.presenter.FragmentPresenter;
import library.common.framework.ui.activity.view.IDelegate;
import library.common.framework.ui.widget.ToastHelper;

public abstract class BaseFragment<T extends IDelegate> extends FragmentPresenter<T> {
    private CenterTopDialog dialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        EventUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    protected void onResponse(Message msg) {
        super.onResponse(msg);
        // Unlike the activity base, any obj that is not a result object, not just a Throwable, is
        // reported as a failure with null code and null extra.
        if (msg.obj instanceof InfoResult) {
            InfoResult result = (InfoResult) msg.obj;
            if (result.isSuccess()) {
                onSuccess(msg.what, result.getData(), result.getCode(), result.getExtra());
            } else {
                onFailure(msg.what, result.getData(), result.getCode(), result.getMsg(), result.getExtra());
            }
        } else {
            onFailure(msg.what, msg.obj, null, NetworkError.errorMsg(getActivity(), msg.obj), null);
        }
    }

    protected void onSuccess(int requestCode, Object data, String code) {

    }

    /**
     * Default forwards without extra; overriding this form stops the call reaching the
     * three-argument onSuccess unless super is called.
     */
    protected void onSuccess(int requestCode, Object data, String code, Object extra) {
        onSuccess(requestCode, data, code);
    }

    protected void onFailure(int requestCode, Object data, String code, String msg) {
        if (String.valueOf(ErrorEnum.LOGIN_TICKET_EXPIRED.getErrorCode()).equals(code)) {

        }
    }

    /**
     * Same forwarding rule as the success overload, ending at the four-argument onFailure.
     */
    protected void onFailure(int requestCode, Object data, String code, String msg, Object extra) {
        onFailure(requestCode, data, code, msg);
    }

    public void requestStoragePermission(Action<List<String>> grantedAction, Action<List<String>> deniedAction) {
        // Requests read and write storage together, unlike the activity's read-only storage
        // request; non-null caller actions replace the dismissing defaults.
        permissionRequest(new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                permissions -> showPermissionDialog(getString(R.string.storage_permission_title), getString(R.string.storage_permission_message)),
                grantedAction != null ? grantedAction : permissions -> dismissPermissionDialog(),
                deniedAction != null ? deniedAction : permissions -> {
                    dismissPermissionDialog();
                    ToastHelper.showToast(getActivity(), getString(R.string.mine_please_granted_permission));
                });
    }

    private void permissionRequest(String[] permissions, Action<List<String>> startCallback, Action<List<String>> allowCallback, Action<List<String>> denyCallback) {
        // Built on the fragment itself, not on getActivity().
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onStart(startCallback)
                .onDenied(denyCallback)
                .onGranted(allowCallback)
                .start();
    }

    public void showPermissionDialog(String title, String message) {
        if (dialog == null) {
            // Uses getActivity() as the dialog context, so this needs the fragment attached.
            dialog = new CenterTopDialog(getActivity());
        }
        dialog.setDialogContent(title, message);
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public void dismissPermissionDialog() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }

}
