/*
 * Creates and shows a tip dialog, passing the title and tip text through its argument bundle to
 * ShowTipDelegate.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.base.framework.BaseDialog;

public class ShowTipDialog extends BaseDialog<ShowTipDelegate> {
    /**
     * Convenience overload that supplies a fixed default title and delegates to the two-string
     * version.
     */
    public static ShowTipDialog show(FragmentActivity context, String tipStr) {
        return show(context, "提示", tipStr);
    }

    public static ShowTipDialog show(FragmentActivity context, String title, String tipStr) {
        ShowTipDialog dialog = new ShowTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // "tipStr" is the key ShowTipDelegate reads back for the body text.
        bundle.putString("tipStr", tipStr);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "ShowTipDialog");
        return dialog;
    }

    @Override
    protected Class<ShowTipDelegate> getDelegateClass() {
        return ShowTipDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
