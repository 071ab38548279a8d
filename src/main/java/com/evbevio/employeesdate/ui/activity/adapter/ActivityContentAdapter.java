/*
 * Renders the content blocks of an activity's detail as either images or text, using the view
 * types chosen by the MultiTypeSupport passed to the constructor.
 */
package com.evbevio.employeesdate.ui.activity.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.activity.ActivityDetailDelegate;

import library.common.framework.ui.adapter.recyclerview.MultiTypeAdapter;
import library.common.framework.ui.adapter.recyclerview.MultiTypeSupport;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class ActivityContentAdapter extends MultiTypeAdapter<Activity.Content> {

    public ActivityContentAdapter(Context context, MultiTypeSupport<Activity.Content> multiTypeSupport) {
        super(context, multiTypeSupport);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Activity.Content entity = getItem(position);
        // For ITEM_TYPE_IMG the content string is loaded as an image into iv_detail; any other
        // type shows it as text in tv_detail, so each layout must contain the matching view id.
        if (getItemViewType(position) == ActivityDetailDelegate.ITEM_TYPE_IMG) {
            ImageUtils.display(mContext, entity.getContent(), holder.findViewById(R.id.iv_detail));
        } else
            setText(holder, R.id.tv_detail, entity.getContent());
    }
}
