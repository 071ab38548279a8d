/*
 * Binds Recommend items to a caller-given item layout, setting the title text and a cover image
 * with 5 dp rounded corners. The same default activity drawable is passed for both trailing image
 * arguments.
 */
package com.evbevio.employeesdate.ui.home.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Recommend;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class RecommendAdapter extends CommonAdapter<Recommend> {

    public RecommendAdapter(Context context, int layoutId) {
        super(context,layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Recommend recommend = getItem(position);
        setText(holder, R.id.tv_recommend, recommend.getCommendTitle());
        ImageUtils.displayRoundedCorners(mContext, recommend.getCoverImage(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_recommend), R.mipmap.bg_default_activity_item, R.mipmap.bg_default_activity_item);
    }
}
