/*
 * Binds a photo grid that may include an add tile. Two flags, set before binding, turn on optional
 * overlays: a review-state badge and a "more" cover on the sixth tile. Add tiles show only the add
 * icon with both overlays hidden, while real photos load their URL with 5dp rounded corners.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Photo;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class PhotoAdapter extends CommonAdapter<Photo> {
    private boolean isShowState = false;
    private boolean isShowMore = false;

    public PhotoAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setShowState(boolean showState) {
        isShowState = showState;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Photo item = getItem(position);
        // The add tile hides both overlays explicitly, since a recycled photo tile may have shown
        // them.
        if (item.isAdd()) {
            setImageSrc(holder, R.id.iv_photo, R.mipmap.icon_photo_add);
            setVisibility(holder, R.id.rl_state, View.GONE);
            setVisibility(holder, R.id.rl_more, View.GONE);
        } else {
            if (isShowState) {//审核状态：0，显示审核中；1，无需显示；其他，显示审核失败
                if (item.getPhotoState() == 1) {
                    setVisibility(holder, R.id.rl_state, View.GONE);
                } else {
                    setVisibility(holder, R.id.rl_state, View.VISIBLE);
                    setText(holder, R.id.tv_state, item.getPhotoState() == 0 ? "审核中" : "审核失败");
                    // Text is white for pending review and red for failed.
                    setTextColor(holder, R.id.tv_state, item.getPhotoState() == 0 ? R.color.c_ffffff : R.color.c_ff0000);
                }
            }
            if (isShowMore) {
                // Position 5 is the sixth tile and the only one that gets the more overlay; the
                // position is the adapter position at bind time.
                if (holder.getAdapterPosition() == 5) {
                    setVisibility(holder, R.id.rl_more, View.VISIBLE);
                } else {
                    setVisibility(holder, R.id.rl_more, View.GONE);
                }
            }
            ImageUtils.displayRoundedCorners(mContext, item.getPhotoUrl(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_photo), R.drawable.avatar_default, R.drawable.avatar_default);
        }
    }
}
