// Stand-in for AndPermission's runtime PermissionRequest (com.yanzhenjie.permission.runtime), with the onStart step
// the app uses: start() calls onStart, then onGranted with every permission asked for when the platform reports them
// all granted, otherwise onDenied with the ones it does not.
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private final Context context;
    private final List<String> permissions;
    private Action<List<String>> startAction;
    private Action<List<String>> grantedAction;
    private Action<List<String>> deniedAction;

    public PermissionRequest(Context context, String... permissions) {
        this.context = context;
        this.permissions = Arrays.asList(permissions);
    }

    public PermissionRequest onStart(Action<List<String>> action) {
        this.startAction = action;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> action) {
        this.grantedAction = action;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> action) {
        this.deniedAction = action;
        return this;
    }

    public void start() {
        if (startAction != null) {
            startAction.onAction(permissions);
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (grantedAction != null) {
                grantedAction.onAction(permissions);
            }
        } else if (deniedAction != null) {
            deniedAction.onAction(denied);
        }
    }
}
