/*
 * Binds a list of UserInfo profiles to item_discover cards. The adapter keeps the list it is
 * given, so its size sets the item count and any change to that list appears after the usual
 * RecyclerView notify calls. Each ViewHolder looks up its child views once when created, and
 * onBindViewHolder only copies one user's fields into them.
 */
package com.evbevio.employeesdate.ui.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.util.List;

public class DiscoverPagerAdapter extends RecyclerView.Adapter<DiscoverPagerAdapter.ViewHolder> {

    Activity activity;
    List<UserInfo> userInfoList;
    /**
     * The activity is used as the image loading context, so this adapter should not outlive it.
     */
    public DiscoverPagerAdapter(Activity activity, List<UserInfo> userInfoList){
        this.activity = activity;
        this.userInfoList = userInfoList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discover, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfo userInfo = userInfoList.get(position);
        ImageUtils.display(activity, userInfo.getAvatar(), holder.userImg);
        holder.tvName.setText(userInfo.getNickname());
        // The identity and company-recommend badges are shown only when their flag equals 1 and
        // are hidden for any other value, so a recycled row never keeps a stale badge.
        holder.ivAuthentication.setVisibility(userInfo.getIdentityAuth() == 1 ? View.VISIBLE : View.GONE);
        holder.ivCompanyRecommend.setVisibility(userInfo.getCompanyCommend() == 1 ?  View.VISIBLE : View.GONE);
        holder.tvAge.setText(userInfo.getAge());
        holder.tvHeight.setText(userInfo.getHeight());
        holder.tvEducation.setText(userInfo.getEducation());
        holder.tvProfession.setText(userInfo.getProfession());
        holder.tvAddress.setText(userInfo.getLocation());
    }

    @Override
    public int getItemCount() {
        return userInfoList.size();
    }

    /**
     * Caches the card's child views so binding avoids repeated findViewById calls while scrolling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userImg;
        TextView tvName;
        ImageView ivAuthentication;
        ImageView ivCompanyRecommend;
        TextView tvAge;
        TextView tvHeight;
        TextView tvEducation;
        TextView tvProfession;
        TextView tvAddress;
        ViewHolder(View itemView) {
            super(itemView);
            userImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            ivAuthentication = itemView.findViewById(R.id.iv_authentication);
            ivCompanyRecommend = itemView.findViewById(R.id.iv_company_recommend);
            tvAge = itemView.findViewById(R.id.tv_age);
            tvHeight = itemView.findViewById(R.id.tv_height);
            tvEducation = itemView.findViewById(R.id.tv_education);
            tvProfession = itemView.findViewById(R.id.tv_profession);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
