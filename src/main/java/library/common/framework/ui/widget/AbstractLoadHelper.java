package library.common.framework.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loading, empty and error overlays for one content view, plus progress and toasts. An overlay is
 * laid over the content inside the content's parent (a FrameLayout built by AppDelegate); the
 * content stays in place underneath and comes back when the overlay is removed.
 */
public abstract class AbstractLoadHelper {
    protected Context mContext;
    private final View contentView;
    private View overlay;

    public AbstractLoadHelper(View contentView) {
        this.contentView = contentView;
        this.mContext = contentView.getContext();
    }

    /**
     * Inflates with the content's parent for the layout params, without attaching.
     */
    protected View inflate(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) contentView.getParent(), false);
    }

    /**
     * bgColor is a resource id; 0 or less keeps the layout's own background. So is imageResId.
     */
    public abstract View loadingView(String emptyText, int imageResId, int bgColor);

    public abstract View emptyView(String emptyText, int imageResId, String btnText, int bgColor, View.OnClickListener listener);

    public abstract View errorView(String emptyText, int imageResId, String btnText, int bgColor, View.OnClickListener listener);

    public abstract void showProgress(String message, boolean cancellable);

    public abstract void showProgress(String message, boolean cancellable, DialogInterface.OnCancelListener onCancelListener);

    public abstract void hideProgress();

    public void showToast(CharSequence text) {
        ToastHelper.showToast(mContext, String.valueOf(text));
    }

    public void showLoading() {
        showOverlay(loadingView(null, 0, 0));
    }

    public void showEmpty(View.OnClickListener listener) {
        showOverlay(emptyView(null, 0, null, 0, listener));
    }

    public void showError(String msg, View.OnClickListener listener) {
        showOverlay(errorView(msg, 0, null, 0, listener));
    }

    /**
     * Removes the overlay, if any.
     */
    public void restore() {
        if (overlay != null) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
        }
    }

    private void showOverlay(View view) {
        restore();
        ((ViewGroup) contentView.getParent()).addView(view);
        overlay = view;
    }
}
