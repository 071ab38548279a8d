/*
 * Shows SendWordDelegate for one company. show stores the CompanyInfo under "info", the key the
 * delegate reads back in initWidget.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.base.framework.BaseDialog;

/**
 * 公司话术
 */
public class SendWordDialog extends BaseDialog<SendWordDelegate> {

    public static SendWordDialog show(FragmentActivity activity, CompanyInfo info) {
        SendWordDialog dialog = new SendWordDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "SendWordDialog");
        return dialog;
    }


    @Override
    protected Class<SendWordDelegate> getDelegateClass() {
        return SendWordDelegate.class;
    }

    /**
     * Only defers to BaseDialog. Unlike the other dialogs here, it sets no position, animation or
     * listener.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
    }

}
