/*
 * Binds each GroupsRes row by unwrapping its GroupInfo and showing the title, time range, location
 * and a rounded group icon.
 */
package com.evbevio.employeesdate.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.GroupInfo;
import com.evbevio.employeesdate.api.response.GroupsRes;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class GroupAdapter extends CommonAdapter<GroupsRes> {

    public GroupAdapter(Context context, List<GroupsRes> list, int layoutId) {
        super(context, list, layoutId);
    }

    public GroupAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each GroupsRes must carry a group entity; a null one would fail on the next line.
        GroupInfo groupInfo = getItem(position).getGroupsEntity();
        setText(holder, R.id.tv_name, groupInfo.getGroupTitle());
        setText(holder, R.id.tv_time, groupInfo.getGroupStartTime() + " 至 " + groupInfo.getGroupEndTime());
        // A null or empty location becomes an empty string, so setText gets text and a reused row
        // loses its old location.
        setText(holder, R.id.tv_address, TextUtils.isEmpty(groupInfo.getGroupLocation()) ? "" : groupInfo.getGroupLocation());
        // The icon gets 5 dp corners converted to pixels, with avatar_default as both fallback
        // drawables.
        ImageUtils.displayRoundedCorners(mContext, groupInfo.getGroupIcon(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_group), R.drawable.avatar_default, R.drawable.avatar_default);
    }
}
