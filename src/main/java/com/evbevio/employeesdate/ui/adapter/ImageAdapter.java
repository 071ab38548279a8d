/*
 * Binds a list of image URL strings into recycler rows through the CommonAdapter base, loading
 * each URL into the row's banner image view and reporting a row tap by its position to an optional
 * listener.
 */
package com.evbevio.employeesdate.ui.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class ImageAdapter  extends CommonAdapter<String> {

    public ImageAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getItem(position) supplies the URL string that is loaded for this row.
        ImageUtils.display(mContext, getItem(position), holder.findViewById(R.id.iv_banner_item));

        // The reported position is the one captured when the row was bound; taps are ignored while
        // no listener is set.
        setOnItemClickListener(holder, view -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(position);
        });
    }

    /**
     * Null until setOnAdapterItemClickListener is called.
     */
    private OnAdapterItemClickListener onItemClickListener;

    /**
     * 条目的点击事件
     */
    public interface OnAdapterItemClickListener {

        void onItemClick(int position);
    }

    /**
     * 设置条目的点击监听
     *
     * @param adapterItemClickListener
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener adapterItemClickListener) {
        this.onItemClickListener = adapterItemClickListener;
    }
}
