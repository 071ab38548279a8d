/*
 * Shows companies as a list of checkboxes, with the row whose company id equals the id given at
 * construction marked as checked. A tap on a row is passed to an optional listener. The adapter
 * never changes the selected id itself, so a new selection only appears after a new adapter is
 * built.
 */
package com.evbevio.employeesdate.ui.widget.dialog.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class CompanyListAdapter extends CommonAdapter<CompanyInfo> {

    int mSelectCompanyId;

    public CompanyListAdapter(Context context, List<CompanyInfo> data, int selectCompanyId, int layoutId) {
        super(context, data, layoutId);
        mSelectCompanyId = selectCompanyId;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CompanyInfo item = getItem(position);

        CheckBox cb = holder.findViewById(R.id.cb_company_item);
        cb.setText(item.getCompanyName());
        // Only the id comparison decides the checked state, so two companies that share the
        // selected id would both show as checked.
        cb.setChecked(item.getCompanyId() == mSelectCompanyId);

        // The click is attached to the row container rather than the checkbox, and the listener is
        // read at click time, so it can be set after binding.
        setOnClickListener(holder, R.id.ll_company_item, v -> {
            if(onItemClickListener != null) {
                onItemClickListener.onCompanyItemClick(item);
            }
        });
    }


    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onCompanyItemClick(CompanyInfo info);
    }
}
