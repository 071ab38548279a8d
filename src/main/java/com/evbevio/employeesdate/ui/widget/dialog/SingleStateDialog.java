/*
 * Bottom-anchored dialog for picking one of two states. show() stores the starting state in the
 * arguments and keeps the caller's listener in a public field. SingleStateDelegate reads that
 * field directly when an option is tapped.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.BaseDialog;

public class SingleStateDialog extends BaseDialog<SingleStateDelegate> {
    /**
     * Public so the delegate can read it; it may be null, which the delegate checks before each
     * call.
     */
    public SingleStateDialog.OnSelectClickListener onSelectClickListener;

    public static SingleStateDialog show(FragmentActivity context, int singleState, OnSelectClickListener onSelectClickListener) {
        SingleStateDialog dialog = new SingleStateDialog();
        // The listener is set before show(), so it is in place before any click can happen.
        dialog.setOnSelectClickListener(onSelectClickListener);
        Bundle bundle = new Bundle();
        bundle.putInt("state", singleState);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "memberFilterDialog");
        return dialog;
    }

    @Override
    protected Class<SingleStateDelegate> getDelegateClass() {
        return SingleStateDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getArguments();
        // Positions the window at the bottom of the screen, and the animation style below controls
        // how it enters and leaves.
        setPercent(1.0F, 0.0F, Gravity.BOTTOM);
        setWindowAnimations(R.style.BottomDialogAnimation);
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Receives 1 for the first option and 2 for the second.
     */
    public interface OnSelectClickListener {
        void onState(int state);
    }
}
