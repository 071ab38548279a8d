package com.evbevio.employeesdate.base.framework;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import library.common.framework.logic.BaseLogic;
import library.common.framework.logic.ISubscriber;
import library.common.framework.ui.activity.view.IDelegate;

/**
 * A DialogFragment driven by a view delegate, the dialog twin of BaseFragment. When its view is
 * created the delegate gets initWidget(getArguments()), then the no-arg onCreate() hook runs; the
 * Dialog already exists by then. Window size, gravity and animation may be set before or after
 * show(). Declares no onShow(): ProgressDialog has its own package-private one.
 */
public abstract class BaseDialog<T extends IDelegate> extends DialogFragment implements ISubscriber {
    protected T viewDelegate;
    private boolean destroyed;
    private float widthPercent;
    private float heightPercent;
    private int gravity = Gravity.CENTER;
    private int windowAnimations;
    private Callback callback;

    /**
     * What the dialog hands back to its opener through doCall.
     */
    public interface Callback {
        void onCall(String value);
    }

    protected abstract Class<T> getDelegateClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            viewDelegate = getDelegateClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + getDelegateClass(), e);
        }
        viewDelegate.attach(getActivity(), this);
        viewDelegate.create(inflater, container, savedInstanceState);
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.initWidget(getArguments());
        onCreate();
    }

    /**
     * Runs once the delegate is built, bound and initialised, with the Dialog in place.
     */
    protected void onCreate() {
    }

    @Override
    public void onStart() {
        applyWindow();
        super.onStart();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (viewDelegate != null) {
            viewDelegate.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Window size as parts of the screen; 0 wraps the content.
     */
    public void setPercent(float widthPercent, float heightPercent, int gravity) {
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        this.gravity = gravity;
        applyWindow();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyWindow();
    }

    public void setWindowAnimations(int styleRes) {
        this.windowAnimations = styleRes;
        applyWindow();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void doCall(String value) {
        if (callback != null) {
            callback.onCall(value);
        }
    }

    private void applyWindow() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        window.setLayout(widthPercent > 0 ? (int) (metrics.widthPixels * widthPercent) : ViewGroup.LayoutParams.WRAP_CONTENT,
                heightPercent > 0 ? (int) (metrics.heightPixels * heightPercent) : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        if (windowAnimations != 0) {
            window.setWindowAnimations(windowAnimations);
        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        if (!destroyed) {
            onResponse(msg);
        }
    }

    protected void onResponse(Message msg) {
        if (msg.obj instanceof InfoResult) {
            InfoResult result = (InfoResult) msg.obj;
            if (result.isSuccess()) {
                onSuccess(msg.what, result.getData(), result.getCode());
            } else {
                onFailure(msg.what, result.getData(), result.getCode(), result.getMsg());
            }
        } else if (msg.obj instanceof Throwable) {
            onFailure(msg.what, msg.obj, null, NetworkError.errorMsg(getActivity(), msg.obj));
        }
    }

    protected void onSuccess(int requestCode, Object data, String code) {

    }

    protected void onFailure(int requestCode, Object data, String code, String msg) {

    }

    /**
     * The logic's results come back to this dialog's onResponse.
     */
    protected <L extends BaseLogic> L findLogic(L logic) {
        return logic;
    }
}
