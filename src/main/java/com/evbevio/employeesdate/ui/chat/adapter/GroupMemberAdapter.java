/*
 * Binds group member records to list rows, showing each member's nickname and a rounded avatar
 * read from the member's user entity. Item storage and lookup by position come from CommonAdapter.
 */
package com.evbevio.employeesdate.ui.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class GroupMemberAdapter extends CommonAdapter<GroupsMemberRes> {

    public GroupMemberAdapter(Context context, List<GroupsMemberRes> data, int layoutId) {
        super(context, data, layoutId);
    }

    public GroupMemberAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupsMemberRes item = getItem(position);
        setText(holder,R.id.tv_name,item.getUserEntity().getNickname());

        ImageView iv_avatar = holder.findViewById(R.id.iv_avatar);
        // The corner radius is 5 dp converted to pixels for the current screen density, and the
        // same default avatar drawable is passed for both fallback image slots.
        ImageUtils.displayRoundedCorners(mContext,item.getUserEntity().getAvatar(), APKUtils.dip2px(mContext,5f),iv_avatar,R.drawable.avatar_default,R.drawable.avatar_default);
    }
}
