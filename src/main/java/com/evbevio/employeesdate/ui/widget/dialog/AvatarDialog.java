/*
 * Factory and window setup for the avatar sheet. show packs type and headVisible into the
 * arguments bundle, where AvatarDelegate reads them in initWidget. It then attaches the dialog
 * under the "AvatarDialog" tag and returns it to the caller.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.BaseDialog;

public class AvatarDialog extends BaseDialog<AvatarDelegate> {

    public static AvatarDialog show(FragmentActivity context, int type,boolean headVisible ) {
        AvatarDialog dialog = new AvatarDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("headVisible",headVisible);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "AvatarDialog");
        return dialog;
    }

    @Override
    protected Class<AvatarDelegate> getDelegateClass() {
        return AvatarDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Spans the full width, anchored to the bottom of the screen, and slides with the
        // bottom-sheet animation style.
        setPercent(1.0f, 0.0f, Gravity.BOTTOM);
        setWindowAnimations(R.style.BottomDialogAnimation);
    }

}
