/*
 * A dialog that shows an info string with optional confirm and cancel buttons. The static show()
 * puts the string into the argument bundle under "infoStr" and displays the dialog. Chainable
 * setters store button texts and click listeners in fields, and onCreate hands them to the
 * ShowInfoDelegate view delegate. Those fields are read only in onCreate, so values set after it
 * has run are not pushed to the buttons by this class.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.base.framework.BaseDialog;

public class ShowInfoDialog extends BaseDialog<ShowInfoDelegate> {
    String mConfirmText;
    View.OnClickListener mConfirmListener;
    String mCancelText;
    View.OnClickListener mCancelListener;


    /**
     * Returns the dialog it has just shown, so callers can chain the setters onto the result; the
     * tag "ShowInfoDialog" names it in the activity's fragment manager.
     */
    public static ShowInfoDialog show(FragmentActivity context, String infoStr) {
        ShowInfoDialog showInfoDialog = new ShowInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("infoStr", infoStr);
        showInfoDialog.setArguments(bundle);
        showInfoDialog.show(context.getSupportFragmentManager(), "ShowInfoDialog");
        return showInfoDialog;
    }

    @Override
    protected Class<ShowInfoDelegate> getDelegateClass() {
        return ShowInfoDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewDelegate.setConfirmTextAndListener(mConfirmText, mConfirmListener);
        viewDelegate.setCancelTextAndListener(mCancelText, mCancelListener);
    }

    /**
     * Changes only the confirm listener and keeps any confirm text set earlier; the cancel setter
     * below works the same way.
     */
    public ShowInfoDialog setConfirmListener(View.OnClickListener confirmListener) {
        mConfirmListener = confirmListener;
        return this;
    }

    public ShowInfoDialog setConfirmTextAndListener(String mConfirmText, View.OnClickListener confirmListener) {
        this.mConfirmText = mConfirmText;
        mConfirmListener = confirmListener;
        return this;
    }

    public ShowInfoDialog setCancelListener(View.OnClickListener cancelListener) {
        mCancelListener = cancelListener;
        return this;
    }

    public ShowInfoDialog setCancelTextAndListener(String mCancelText, View.OnClickListener cancelListener) {
        this.mCancelText = mCancelText;
        mCancelListener = cancelListener;
        return this;
    }
}
