/*
 * Shows only the rounded avatar of each joined user, with no text, using a layout that has an
 * iv_avatar view.
 */
package com.evbevio.employeesdate.ui.activity.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.JoinUserInfo;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class JoinUserAdapter extends CommonAdapter<JoinUserInfo> {

    public JoinUserAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JoinUserInfo entity = getItem(position);
        // The 5 dp radius is converted to pixels, and avatar_default stands in for both fallback
        // drawables.
        ImageUtils.displayRoundedCorners(mContext, entity.getAvatar(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_avatar), R.drawable.avatar_default, R.drawable.avatar_default);
    }
}
