/*
 * Binds report reasons, each row showing the reason name and a selection icon that mirrors the
 * item's selected flag. Taps on v_select are registered with the holder; the flag is changed
 * elsewhere, and the icon follows it on the next bind.
 */
package com.evbevio.employeesdate.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ReportInfo;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class ReportAdapter extends CommonAdapter<ReportInfo> {

    public ReportAdapter(Context mContext, List<ReportInfo> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    public ReportAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReportInfo info = getItem(position);
        setText(holder, R.id.tv_name, info.getAccusationName());

        ImageView ivSelect = holder.findViewById(R.id.iv_select);
        ivSelect.setSelected(info.isSelected());

        holder.addOnClickListener(R.id.v_select);
    }
}
