/*
 * Hosts InputDelegate as a bottom sheet. show stores the PropertyInfo under "info" for the
 * delegate and attaches the dialog under the "InputDialog" tag. onCreate sets the same width,
 * position and animation as the avatar sheet.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.base.framework.BaseDialog;

public class InputDialog extends BaseDialog<InputDelegate> {

    public OnSelectClickListener onSelectClickListener;

    public static InputDialog show(FragmentActivity context, PropertyInfo info) {
        InputDialog dialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);

        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "InputDialog");
        return dialog;
    }

    @Override
    protected Class<InputDelegate> getDelegateClass() {
        return InputDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getArguments();
        // Full width, anchored to the bottom of the screen, with the bottom-sheet animation style.
        setPercent(1.0f, 0.0f, Gravity.BOTTOM);
        setWindowAnimations(R.style.BottomDialogAnimation);

    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnSelectClickListener {
        void onSex(int i);
    }

}
