/*
 * Displays each photo URL string as an image with 5dp rounded corners, falling back to the default
 * avatar drawable; it has no click handling or state of its own.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class MemberPhotoAdapter extends CommonAdapter<String> {
    public MemberPhotoAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = getItem(position);
        // The item string is handed to ImageUtils as it is, with no emptiness check here.
        ImageUtils.displayRoundedCorners(mContext, item, APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_photo), R.drawable.avatar_default, R.drawable.avatar_default);
    }
}
