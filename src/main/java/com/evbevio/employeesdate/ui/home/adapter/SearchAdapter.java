/*
 * Binds UserInfo search results to rows with an avatar, name, two badges and optional age, height
 * and education labels, and opens a member's detail page when a row is tapped. Tapping a row for
 * the user currently logged in to the Hyphenate chat client shows a toast instead.
 */
package com.evbevio.employeesdate.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class SearchAdapter extends CommonAdapter<UserInfo> {

    public SearchAdapter(Context context, int layoutId) {
        super(context,layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfo userInfo = getItem(position);
        ImageUtils.displayRoundedCorners(mContext, userInfo.getAvatar(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_head), R.drawable.avatar_default, R.drawable.avatar_default);
        setText(holder, R.id.tv_name, userInfo.getNickname());
        // Badges are shown only when their flag equals 1.
        setVisibility(holder, R.id.iv_authentication, userInfo.getIdentityAuth() == 1 ? View.VISIBLE : View.GONE);
        setVisibility(holder, R.id.iv_company_recommend, userInfo.getCompanyCommend() == 1 ? View.VISIBLE : View.GONE);
        // Each optional label is set to VISIBLE or GONE in both branches because rows are
        // recycled; hiding without re-showing would leave a label missing on a later user.
        if (!TextUtils.isEmpty(userInfo.getAge())) {
            setVisibility(holder, R.id.tv_mine_age, View.VISIBLE);
            setText(holder, R.id.tv_mine_age, userInfo.getAge());
        } else {
            setVisibility(holder, R.id.tv_mine_age, View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            setVisibility(holder, R.id.tv_mine_height, View.VISIBLE);
            setText(holder, R.id.tv_mine_height, userInfo.getHeight());
        } else {
            setVisibility(holder, R.id.tv_mine_height, View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getEducation())) {
            setVisibility(holder, R.id.tv_mine_education, View.VISIBLE);
            setText(holder, R.id.tv_mine_education, userInfo.getEducation());
        } else {
            setVisibility(holder, R.id.tv_mine_education, View.GONE);
        }

        setOnItemClickListener(holder, v -> {
            String userId = userInfo.getUserId();
            // TextUtils.equals handles null on either side, so a missing userId or logged-out
            // client simply fails the match and proceeds to the detail page.
            if (TextUtils.equals(userId, EMClient.getInstance().getCurrentUser())) {
                Toast.makeText(mContext, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                return;
            }
            MemberDetailActivity.start(mContext, userId);
        });

    }

}
