/*
 * Shows picture thumbnails with 12dp rounded corners inside card views, marking the selected
 * picture by its card background.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PictureInfo;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class PhotoIconAdapter extends CommonAdapter<PictureInfo> {
    public PhotoIconAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PictureInfo item = getItem(position);
        ImageUtils.displayRoundedCorners(mContext, item.getPhotoUrl(), APKUtils.dip2px(mContext, 12), holder.findViewById(R.id.iv_photo_item), R.drawable.avatar_default, R.drawable.avatar_default);
        CardView cvPhotoItem = holder.findViewById(R.id.cv_photo_item);
        // Selected items get a white card background that frames the image and unselected ones go
        // transparent, so a change of the selected flag shows only once the row is rebound.
        cvPhotoItem.setCardBackgroundColor(mContext.getResources().getColor(item.isSelected() ? R.color.white : R.color.transparent));
    }

}
