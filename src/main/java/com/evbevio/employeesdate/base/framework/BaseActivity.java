/*
 * Base screen presenter that registers with EventUtils for its lifetime, optionally sets up a
 * dark-font immersive status bar, and turns each response Message into onSuccess or onFailure
 * calls keyed by msg.what. Its permission helpers wrap AndPermission runtime requests: the start
 * callback shows a top explanation dialog, and the default granted and denied callbacks dismiss
 * it, denial also showing a toast. One dialog field is shared by all requests; it is created
 * lazily and dropped on dismiss.
 */
package com.evbevio.employeesdate.base.framework;

import android.os.Message;

import com.gyf.barlibrary.ImmersionBar;
import com.evbevio.employeesdate.base.R;
import com.evbevio.employeesdate.base.api.ErrorEnum;
import com.evbevio.employeesdate.base.dialog.CenterTopDialog;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import library.common.framework.ui.activity.presenter.ActivityPresenter;
import library.common.framework.ui.activity.view.IDelegate;
import library.common.framework.ui.widget.ToastHelper;

public abstract class BaseActivity<T extends IDelegate> extends ActivityPresenter<T> {
    private CenterTopDialog dialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Matched by the unregister in onDestroy, so subclasses need not register or unregister
        // themselves.
        EventUtils.register(this);
        // isImmersionBar() is checked again in onDestroy, so it must return the same value both
        // times or the bar is set up without being destroyed.
        if (isImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        if (isImmersionBar()) {
            ImmersionBar.with(this).destroy();
        }
    }

    @Override
    protected void onResponse(Message msg) {
        super.onResponse(msg);
        // A result object is split on isSuccess(); a Throwable becomes a failure with null code
        // and a localized network message; any other obj reaches only the superclass.
        if (msg.obj instanceof InfoResult) {
            InfoResult result = (InfoResult) msg.obj;
            if (result.isSuccess()) {
                onSuccess(msg.what, result.getData(), result.getCode());
            } else {
                onFailure(msg.what, result.getData(), result.getCode(), result.getMsg());
            }
        } else if (msg.obj instanceof Throwable) {
            onFailure(msg.what, msg.obj, null, NetworkError.errorMsg(getApplicationContext(), msg.obj));
        }
    }

    /**
     * Hook for subclasses; requestCode is msg.what from the response Message.
     */
    protected void onSuccess(int requestCode, Object data, String code) {

    }

    protected void onFailure(int requestCode, Object data, String code, String msg) {
        if (String.valueOf(ErrorEnum.LOGIN_TICKET_EXPIRED.getErrorCode()).equals(code)) {

        }
    }

    /**
     * 是否显示沉浸式状态栏，子类可重写来控制显示ImmersionBar
     *
     * @return false：不显示
     */
    protected boolean isImmersionBar() {
        return false;
    }

    public void requestAudioPermission(Action<List<String>> grantedAction, Action<List<String>> deniedAction) {
        // Caller actions replace the defaults wholesale, so a non-null grantedAction or
        // deniedAction must dismiss the dialog itself.
        permissionRequest(new String[] {"android.permission.RECORD_AUDIO"},
                permissions -> showPermissionDialog(getString(R.string.audio_permission_title), getString(R.string.audio_permission_message)),
                grantedAction != null ? grantedAction : permissions -> dismissPermissionDialog(),
                deniedAction != null ? deniedAction : permissions -> {
                    dismissPermissionDialog();
                    ToastHelper.showToast(this, getString(R.string.permission_denied_notice));
                });
    }

    public void requestStorageCameraPermission(Action<List<String>> grantedAction, Action<List<String>> deniedAction) {
        // Storage is asked first, and camera is then requested whether storage was granted or
        // denied; the caller's actions apply only to the camera step, falling back to
        // requestCameraPermission's defaults when null.
        permissionRequest(new String[] {"android.permission.READ_EXTERNAL_STORAGE"},
                permissions -> showPermissionDialog(getString(R.string.storage_permission_title), getString(R.string.storage_permission_message)),
                permissions -> {
                    dismissPermissionDialog();
                    requestCameraPermission(grantedAction, deniedAction);
                },
                permissions -> {
                    dismissPermissionDialog();
                    requestCameraPermission(grantedAction, deniedAction);
                });
    }

    public void requestStoragePermission(Action<List<String>> grantedAction, Action<List<String>> deniedAction) {
        permissionRequest(new String[] {"android.permission.READ_EXTERNAL_STORAGE"},
                permissions -> showPermissionDialog(getString(R.string.storage_permission_title), getString(R.string.storage_permission_message)),
                grantedAction != null ? grantedAction : permissions -> dismissPermissionDialog(),
                deniedAction != null ? deniedAction : permissions -> {
                    dismissPermissionDialog();
                    // Storage denial uses a different toast text from the audio and camera
                    // denials.
                    ToastHelper.showToast(this, getString(R.string.mine_please_granted_permission));
                });
    }

    public void requestCameraPermission(Action<List<String>> grantedAction, Action<List<String>> deniedAction) {
        permissionRequest(new String[] {"android.permission.CAMERA"},
                permissions -> showPermissionDialog(getString(R.string.camera_permission_title), getString(R.string.camera_permission_message)),
                grantedAction != null ? grantedAction : permissions -> dismissPermissionDialog(),
                deniedAction != null ? deniedAction : permissions -> {
                    dismissPermissionDialog();
                    ToastHelper.showToast(this, getString(R.string.permission_denied_notice));
                });
    }

    public void permissionRequest(String[] permissions, Action<List<String>> startCallback, Action<List<String>> allowCallback, Action<List<String>> denyCallback) {
        // Thin pass-through to AndPermission's runtime builder; the three callbacks are attached
        // as given and start() launches the request.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onStart(startCallback)
                .onDenied(denyCallback)
                .onGranted(allowCallback)
                .start();
    }

    public void showPermissionDialog(String title, String message) {
        // Created on first use and reused while it exists, so a second request only replaces the
        // text of the open dialog.
        if (dialog == null) {
            dialog = new CenterTopDialog(this);
        }
        dialog.setDialogContent(title, message);
        // When already showing, the new content is still set above, but show() is not called
        // again.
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
        // Nulling the field means the next show builds a fresh dialog rather than reusing a
        // dismissed one.
        dialog = null;
    }

}
