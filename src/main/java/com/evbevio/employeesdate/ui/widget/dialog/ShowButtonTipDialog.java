/*
 * Builds a tip dialog from a title and a message stored in the arguments. The confirm label and
 * listener are held on the dialog and passed to ShowButtonTipDelegate in onCreate, once the
 * delegate exists.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.base.framework.BaseDialog;

public class ShowButtonTipDialog extends BaseDialog<ShowButtonTipDelegate> {

    public static ShowButtonTipDialog show(FragmentActivity activity, String tipStr) {
        // Convenience form that supplies a fixed default title.
        return show(activity, "提示", tipStr);
    }

    String mConfirmText;
    View.OnClickListener mConfirmListener;

    public static ShowButtonTipDialog show(FragmentActivity activity, String title, String tipStr) {
        ShowButtonTipDialog dialog = new ShowButtonTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tipStr", tipStr);
        dialog.setArguments(bundle);
        // Registered under the tag ShowTipDialog rather than the class name, which matters for any
        // lookup by tag.
        dialog.show(activity.getSupportFragmentManager(), "ShowTipDialog");
        return dialog;
    }


    @Override
    protected Class<ShowButtonTipDelegate> getDelegateClass() {
        return ShowButtonTipDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewDelegate.setConfirmTextAndListener(mConfirmText,mConfirmListener);
    }
    /**
     * Takes effect only if called before onCreate, the one place these values are forwarded.
     */
    public ShowButtonTipDialog setConfirmTextAndListener(String text, View.OnClickListener clickListener) {
        this.mConfirmText=text;
        this.mConfirmListener = clickListener;
        return this;
    }

}
