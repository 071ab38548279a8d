/*
 * Fragment-hosted progress dialog whose view comes from ProgressDelegate. show stores the message
 * and the cancel flag in the arguments bundle and adds the fragment by tag. onCreate reads them
 * back and applies them through onShow. setMessage also calls onShow, to update a dialog that is
 * already showing. After the base class handles a cancel, it is passed on to the listener set with
 * setCancelListener.
 */
package com.evbevio.employeesdate.base.framework.load;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evbevio.employeesdate.base.framework.BaseDialog;

public class ProgressDialog extends BaseDialog<ProgressDelegate> {
    String message;
    boolean cancelable;

    public static ProgressDialog show(FragmentActivity activity, String message, boolean cancellable){
        ProgressDialog dialog= new ProgressDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancelable", cancellable);
        dialog.setArguments(args);
         FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction();
        tx.add(dialog, "ProgressDialog");
        // Allowing state loss lets show run after the activity has saved its state. The commit
        // happens later, so the dialog is not yet created when this returns.
        tx.commitAllowingStateLoss();
        return dialog;
    }

    DialogInterface.OnCancelListener cancelListener;

    public void setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(cancelListener != null)
            cancelListener.onCancel(dialog);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Bundle arguments = getArguments();
        message = arguments.getString("message");
        cancelable = arguments.getBoolean("cancelable");
        onShow();
    }

    /**
     * The dialog must already be created, because onShow uses getDialog and viewDelegate.
     */
    public void setMessage(String message, boolean cancellable) {
        this.message = message;
        this.cancelable = cancellable;
        onShow();
    }

    void onShow() {
        if(TextUtils.isEmpty(message)) {

        }
        setCancelable(cancelable);
        // Touches outside the dialog never cancel it, even when it is cancelable.
        getDialog().setCanceledOnTouchOutside(false);
        viewDelegate.setMessage(message);
    }

    @Override
    protected Class<ProgressDelegate> getDelegateClass() {
        return ProgressDelegate.class;
    }
}
