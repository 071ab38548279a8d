/*
 * Binds a list of strings into tag chips, in one of two looks chosen by flags set before binding.
 * With isNew on, each chip cycles through six background and text-color pairs by position and
 * writes into tv_label. Otherwise every chip shares one gray or orange style picked by type and
 * writes into name, so the item layout must contain the id that the chosen mode uses.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class FlowAdapter extends CommonAdapter<String> {
    /**
     * Zero selects the gray style and any other value selects orange; it is only read when isNew
     * is off, and changing it affects rows only when they are next bound.
     */
    private int type = 0;
    private boolean isNew;
    /**
     * Paired by index with colorArr; both hold six entries, so one modulo picks a matching
     * background and text color.
     */
    private final int[] bgArr = {R.drawable.new_shape_mine_label_one, R.drawable.new_shape_mine_label_two, R.drawable.new_shape_mine_label_three, R.drawable.new_shape_mine_label_four, R.drawable.new_shape_mine_label_five, R.drawable.new_shape_mine_label_six};
    private final int[] colorArr = {R.color.c_FF816FFD, R.color.c_FF536BF7, R.color.c_FFFF8F1A, R.color.c_FF1CB11E, R.color.c_FFFF866F, R.color.c_FF6275E2};

    public FlowAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = getItem(position);
        if (isNew) {
            if (bgArr != null && bgArr.length > 0) {
                // Position 7 gives 7 % 6 = 1, so that chip gets the second background and the
                // second text color, and the palette repeats every six items.
                setBackgroundResource(holder, R.id.tv_label, bgArr[position % bgArr.length]);
            }
            if (colorArr != null && colorArr.length > 0) {
                setTextColor(holder, R.id.tv_label, colorArr[position % colorArr.length]);
            }
            setText(holder, R.id.tv_label, item);
        } else {
            if (type == 0) {
                setBackgroundResource(holder, R.id.name, R.drawable.shape_tag_gray_bg);
                setTextColor(holder, R.id.name, R.color.c_FF5B5E6F);
            } else {
                setBackgroundResource(holder, R.id.name, R.drawable.shape_tag_orange_bg);
                setTextColor(holder, R.id.name, R.color.c_ed5d2a);
            }
            setText(holder, R.id.name, item);
        }
    }
}
