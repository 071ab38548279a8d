/*
 * Binds each JoinUserInfo to a member row: a rounded avatar, the nickname, two badge icons
 * switched by flags, and three optional tags for age, height and education.
 */
package com.evbevio.employeesdate.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.JoinUserInfo;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class JoinMemberAdapter extends CommonAdapter<JoinUserInfo> {

    public JoinMemberAdapter(Context context, List<JoinUserInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    public JoinMemberAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JoinUserInfo entity = getItem(position);
        ImageUtils.displayRoundedCorners(mContext, entity.getAvatar(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_head), R.drawable.avatar_default, R.drawable.avatar_default);
        setText(holder, R.id.tv_name, entity.getNickname());
        // Each badge shows only when its flag equals 1; any other value uses GONE, so the badge
        // takes no space.
        setVisibility(holder, R.id.iv_authentication, entity.getIdentityAuth() == 1 ? View.VISIBLE : View.GONE);
        setVisibility(holder, R.id.iv_company_recommend, entity.getCompanyCommend() == 1 ? View.VISIBLE : View.GONE);
        // recycled holders may have been hidden before, so show them again when there is a value
        if (!TextUtils.isEmpty(entity.getAge())) {
            setVisibility(holder, R.id.tv_mine_age, View.VISIBLE);
            setText(holder, R.id.tv_mine_age, entity.getAge());
        } else
            setVisibility(holder, R.id.tv_mine_age, View.GONE);
        // Height and education follow the same show-or-hide rule as age; GONE instead of INVISIBLE
        // lets the remaining tags close up.
        if (!TextUtils.isEmpty(entity.getHeight())) {
            setVisibility(holder, R.id.tv_mine_height, View.VISIBLE);
            setText(holder, R.id.tv_mine_height, entity.getHeight());
        } else
            setVisibility(holder, R.id.tv_mine_height, View.GONE);
        if (!TextUtils.isEmpty(entity.getEducation())) {
            setVisibility(holder, R.id.tv_mine_education, View.VISIBLE);
            setText(holder, R.id.tv_mine_education, entity.getEducation());
        } else
            setVisibility(holder, R.id.tv_mine_education, View.GONE);
    }
}
