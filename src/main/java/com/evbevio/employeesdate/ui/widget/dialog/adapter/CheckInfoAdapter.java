/*
 * Binds CheckInfo.Content items into list rows: each row shows an optional title above a content
 * line, and the content text is colored according to the item's isSuccess value. Rows with no
 * title hide the title view and center the content instead.
 */
package com.evbevio.employeesdate.ui.widget.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckInfo;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class CheckInfoAdapter extends CommonAdapter<CheckInfo.Content> {

    public CheckInfoAdapter(Context context, List<CheckInfo.Content> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CheckInfo.Content item = getItem(position);

        // Both branches set visibility and gravity because a recycled holder may still carry the
        // other state from an earlier item.
        TextView tvContent = holder.findViewById(R.id.tv_content);
        if(TextUtils.isEmpty(item.getTitle())) {
            setVisibility(holder, R.id.tv_title, View.GONE);
            tvContent.setGravity(Gravity.CENTER);
        } else {
            setVisibility(holder, R.id.tv_title, View.VISIBLE);
            tvContent.setGravity(Gravity.LEFT);
        }

        // The title text is set even when its view is hidden, so an empty or null title simply
        // leaves the hidden view blank.
        setText(holder, R.id.tv_title, item.getTitle());
        setText(holder, R.id.tv_content, item.getContent());
        // An isSuccess value of 0 selects the c_ff0000 color, and any other value selects
        // c_333333.
        setTextColor(holder, R.id.tv_content, item.isSuccess() == 0 ? R.color.c_ff0000 : R.color.c_333333);
    }
}
