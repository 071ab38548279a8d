/*
 * Loads each picture's photo URL into a banner image and passes taps on to an optional listener as
 * the tapped position. The listener can be registered after binding, because each click handler
 * reads the field at tap time.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PictureInfo;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class HeaderImageAdapter extends CommonAdapter<PictureInfo> {
    private OnAdapterItemClickListener onItemClickListener;

    public HeaderImageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PictureInfo item = getItem(position);
        ImageUtils.display(mContext,item.getPhotoUrl(), holder.findViewById(R.id.iv_banner_item));
        // The position passed on is the one captured at bind time, and a null listener makes the
        // tap do nothing.
        setOnItemClickListener(holder, v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(position);
        });


    }

    public interface OnAdapterItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        onItemClickListener = listener;
    }


}
