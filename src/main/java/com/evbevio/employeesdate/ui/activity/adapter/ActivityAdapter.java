/*
 * Binds each Activity entry to a list row: title, status label, start-to-end time, location and a
 * rounded thumbnail.
 */
package com.evbevio.employeesdate.ui.activity.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class ActivityAdapter extends CommonAdapter<Activity> {

    public ActivityAdapter(Context context, List<Activity> list, int layoutId) {
        super(context, list, layoutId);
    }

    public ActivityAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Activity entity = getItem(position);
        setText(holder, R.id.tv_name, entity.getActivityTitle());
        // An onlineState of 1 picks the in-progress label; any other value, including 0 or unknown
        // codes, picks the ended label.
        setText(holder, R.id.tv_status, entity.getOnlineState() == 1 ? "进行中" : "已结束");
        // The selected state follows the same check, so any selected-state styling of tv_status
        // matches the label.
        holder.findViewById(R.id.tv_status).setSelected(entity.getOnlineState() == 1);
        setText(holder, R.id.tv_time, entity.getOnTime() + " 至 " + entity.getOffTime());
        setText(holder, R.id.tv_address, entity.getActivityLocation());
        // The 5 dp corner radius is converted to pixels for the current screen, and avatar_default
        // is used for both fallback drawables.
        ImageUtils.displayRoundedCorners(mContext, entity.getActivityThumbnail(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_activity), R.drawable.avatar_default, R.drawable.avatar_default);

    }
}
