package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.FilterTypeValues;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class LocationFilterAdapter extends CommonAdapter<FilterTypeValues> {
    public LocationFilterAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterTypeValues item = getItem(position);
        // Empty text shows the add-info prompt with the add icon. Otherwise it shows the text with
        // a dropdown arrow. Both are set on every bind.
        setText(holder, R.id.tv_filter_location, TextUtils.isEmpty(item.getText()) ? mContext.getString(R.string.add_info) : item.getText());
        setImageSrc(holder, R.id.iv_filter_location, TextUtils.isEmpty(item.getText()) ? R.mipmap.icon_new_add : R.mipmap.icon_rect_arrow_down);
    }
}
