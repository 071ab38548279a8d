/*
 * Shows member labels as chips with a name and an optional icon, which ImageUtils loads from the
 * label's icon URL. A shared background drawable may be supplied before binding and is then
 * applied to every row; without it, the layout's own background stays.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.MemberDetail;
import com.evbevio.employeesdate.base.util.ImageUtils;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class FlowIconLabelAdapter extends CommonAdapter<MemberDetail.LabelIcon> {
    /**
     * The same Drawable instance is set on every bound row rather than a copy per row.
     */
    private Drawable itemBackGroundDrawable = null;


    public FlowIconLabelAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setItemBackGroundDrawable(Drawable drawable) {
        itemBackGroundDrawable = drawable;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberDetail.LabelIcon item = getItem(position);
        setText(holder, R.id.tv_label_name, item.getLabelName());
        if (itemBackGroundDrawable != null) {
            setBackgroundDrawable(holder, R.id.ll_label_item, itemBackGroundDrawable);
        }

        // An empty or null icon hides the image view with GONE so the chip shrinks to the name;
        // otherwise it is made visible again, because a recycled row may have been hidden.
        if (TextUtils.isEmpty(item.getIcon())) {
            setVisibility(holder, R.id.iv_label_icon, View.GONE);
        } else {
            setVisibility(holder, R.id.iv_label_icon, View.VISIBLE);

            ImageView ivIcon = holder.findViewById(R.id.iv_label_icon);
            ImageUtils.display(mContext,item.getIcon(), ivIcon);

        }
    }
}
