/*
 * Binds each notice's creation time, title and content into three text views; the list adds no
 * click handling of its own.
 */
package com.evbevio.employeesdate.ui.mine.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.NoticeInfo;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class NoticeAdapter extends CommonAdapter<NoticeInfo> {

    public NoticeAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The creation time is shown as given, with no formatting here.
        NoticeInfo notice = getItem(position);
        setText(holder, R.id.tv_time, notice.getCreateTime());
        setText(holder, R.id.tv_title, notice.getTitle());
        setText(holder, R.id.tv_content, notice.getContent());
    }
}
