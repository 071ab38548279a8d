/*
 * Shows CheckTipsDelegate using BaseDialog's window settings. show stores the CheckInfo under
 * "info", where the delegate reads it, and attaches the dialog under the "CheckTipsDialog" tag.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.api.bean.CheckInfo;
import com.evbevio.employeesdate.base.framework.BaseDialog;

public class CheckTipsDialog extends BaseDialog<CheckTipsDelegate> {

    public static CheckTipsDialog show(FragmentActivity context, CheckInfo checkInfo) {
        CheckTipsDialog dialog = new CheckTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", checkInfo);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "CheckTipsDialog");
        return dialog;
    }

    @Override
    protected Class<CheckTipsDelegate> getDelegateClass() {
        return CheckTipsDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

}
