/*
 * Binds member cards with a rounded avatar, nickname, identity and company-recommendation badges,
 * a follow button, and optional age, height and education chips. Child taps are not handled here;
 * the badge, follow and send view ids are registered through the holder's addOnClickListener
 * instead.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Member;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class MemberAdapter extends CommonAdapter<Member> {
    public MemberAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Member item = getItem(position);
        // The corner radius is 5dp, and the default avatar drawable is passed for both of the last
        // two image arguments.
        ImageUtils.displayRoundedCorners(mContext, item.getAvatar(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_head), R.drawable.avatar_default, R.drawable.avatar_default);
        setText(holder, R.id.tv_name, item.getNickname());
        setVisibility(holder, R.id.iv_authentication, item.getIdentityAuth() == 1 ? View.VISIBLE : View.GONE);
        setVisibility(holder, R.id.iv_company_recommend, item.getCompanyCommend() == 1 ? View.VISIBLE : View.GONE);
        TextView tvFollow = holder.findViewById(R.id.tv_follow);
        // attentionState 0 means not yet followed: the button shows the first label, is marked
        // selected and carries the like icon. Any other value shows the second label, clears
        // selection and removes the icon by passing 0.
        tvFollow.setText(item.getAttentionState() == 0 ? "心动" : "已心动");
        tvFollow.setSelected(item.getAttentionState() == 0);
        tvFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getAttentionState() == 0 ? R.mipmap.icon_like : 0, 0, 0, 0);

        holder.addOnClickListener(R.id.iv_authentication);
        holder.addOnClickListener(R.id.iv_company_recommend);
        holder.addOnClickListener(R.id.tv_follow);
        holder.addOnClickListener(R.id.iv_send);

        // Each optional chip is hidden when its text is empty and made visible otherwise, so a
        // recycled card does not keep a chip from a previous member.
        if (!TextUtils.isEmpty(item.getAge())) {
            setVisibility(holder, R.id.tv_mine_age, View.VISIBLE);
            setText(holder, R.id.tv_mine_age, item.getAge());
        } else {
            setVisibility(holder, R.id.tv_mine_age, View.GONE);
        }
        if (!TextUtils.isEmpty(item.getHeight())) {
            setVisibility(holder, R.id.tv_mine_height, View.VISIBLE);
            setText(holder, R.id.tv_mine_height, item.getHeight());
        } else {
            setVisibility(holder, R.id.tv_mine_height, View.GONE);
        }
        if (!TextUtils.isEmpty(item.getEducation())) {
            setVisibility(holder, R.id.tv_mine_education, View.VISIBLE);
            setText(holder, R.id.tv_mine_education, item.getEducation());
        } else {
            setVisibility(holder, R.id.tv_mine_education, View.GONE);
        }


    }
}
