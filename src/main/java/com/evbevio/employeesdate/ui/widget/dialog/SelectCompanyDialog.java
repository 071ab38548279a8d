/*
 * Bottom-anchored dialog for picking a company. show packs the email check result and the current
 * company's id into the arguments, and onCreate passes the stored item listener on to
 * SelectCompanyDelegate.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckEmailResult;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.base.framework.BaseDialog;
import com.evbevio.employeesdate.ui.widget.dialog.adapter.CompanyListAdapter;

public class SelectCompanyDialog extends BaseDialog<SelectCompanyDelegate> {
    CompanyListAdapter.OnItemClickListener mListener;

    public static SelectCompanyDialog show(FragmentActivity activity,CheckEmailResult result,CompanyInfo info) {
        SelectCompanyDialog dialog = new SelectCompanyDialog();
        Bundle bundle=new Bundle();
        bundle.putSerializable("result",result);
        // With a null info no id is stored, and the delegate falls back to 0.
        if (info!=null) bundle.putInt("selectCompanyId",info.getCompanyId());
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "SelectCompanyDialog");
        return dialog;
    }

    /**
     * Must be called before onCreate runs, because the listener is forwarded only there.
     */
    public SelectCompanyDialog addSelectedClickListener(CompanyListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected Class<SelectCompanyDelegate> getDelegateClass() {
        return SelectCompanyDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Anchors the window at the bottom and applies the bottom dialog animation style.
        setPercent(0, 0, Gravity.BOTTOM);
        setWindowAnimations(R.style.BottomDialogAnimation);
        viewDelegate.addSelectedClickListener(mListener);
    }

}
