/*
 * View delegate base that sets a default gradient title background and light status-bar mode,
 * keeps the load helper it creates, and shows progress with an empty message. It repeats the
 * activity's camera-permission flow against its host activity, with its own lazily created top
 * dialog that is dropped after dismiss.
 */
package com.evbevio.employeesdate.base.framework;

import android.view.View;

import com.evbevio.employeesdate.base.R;
import com.evbevio.employeesdate.base.dialog.CenterTopDialog;
import com.evbevio.employeesdate.base.framework.load.LoadHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import library.common.framework.ui.activity.view.AppDelegate;
import library.common.framework.ui.widget.ToastHelper;

public abstract class BaseDelegate extends AppDelegate {
    public LoadHelper loadHelper;
    private CenterTopDialog dialog;

    @Override
    public void initWidget() {
        super.initWidget();

        // 设置默认的标题栏背景色
        setCommonTitleDrawable(R.drawable.common_title_gradient_bg);
        // 设置状态栏为浅色模式
        setLightMode(getActivity());

    }

    @Override
    protected LoadHelper getLoadViewHelper(View view) {
        // Kept in a public field as well as returned, so subclasses can reach the same helper
        // handed back to the superclass.
        this.loadHelper = new LoadHelper(view, getActivity());
        return this.loadHelper;
    }

    public void showProgress() {
        // Shorthand for the two-argument form with an empty message and a true flag.
        super.showProgress("", true);
    }

    public void requestCameraPermission(Action<List<String>> grantedAction, Action<List<String>> deniedAction) {
        // Null actions fall back to defaults that dismiss the dialog and, on denial, show a toast;
        // a non-null action must dismiss the dialog itself.
        permissionRequest(new String[] {"android.permission.CAMERA"},
                permissions -> showPermissionDialog(getString(R.string.camera_permission_title), getString(R.string.camera_permission_message)),
                grantedAction != null ? grantedAction : permissions -> dismissPermissionDialog(),
                deniedAction != null ? deniedAction : permissions -> {
                    dismissPermissionDialog();
                    ToastHelper.showToast(getActivity(), getString(R.string.permission_denied_notice));
                });
    }

    private void permissionRequest(String[] permissions, Action<List<String>> startCallback, Action<List<String>> allowCallback, Action<List<String>> denyCallback) {
        // Built on getActivity(), so the delegate must be attached to an activity when this runs.
        AndPermission.with(getActivity())
                .runtime()
                .permission(permissions)
                .onStart(startCallback)
                .onDenied(denyCallback)
                .onGranted(allowCallback)
                .start();
    }

    public void showPermissionDialog(String title, String message) {
        if (dialog == null) {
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
