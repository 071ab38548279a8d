/*
 * Renders search filter options as toggle chips whose look follows each option's selected flag.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.FilterTypeValues;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class SearchFilterAdapter extends CommonAdapter<FilterTypeValues> {
    public SearchFilterAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterTypeValues item = getItem(position);
        // Selected chips use the same background and text color pairing as the second new-style
        // label in FlowAdapter, and unselected ones use the gray tag style.
        setBackgroundResource(holder, R.id.tv_label, item.isSelected() ? R.drawable.new_shape_mine_label_two : R.drawable.shape_tag_gray_bg);
        setTextColor(holder, R.id.tv_label, item.isSelected() ? R.color.c_FF536BF7 : R.color.c_FF5B5E6F);
        setText(holder, R.id.tv_label, item.getText());
    }
}
