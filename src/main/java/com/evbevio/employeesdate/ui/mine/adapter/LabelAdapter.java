/*
 * Shows selectable labels, giving each selected one a random pair of background and text color and
 * showing unselected ones in gray. Binding keeps the shared labels list in step with the items: a
 * selected item's content is added and an unselected one's is removed.
 */
package com.evbevio.employeesdate.ui.mine.adapter;

import android.content.Context;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.LabelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class LabelAdapter extends CommonAdapter<LabelInfo> {
    /**
     * Backgrounds and text colors are used as pairs by the same index, so both arrays must keep
     * the same length and order, because the random index is drawn from bgArr.length only.
     */
    private final int[] bgArr = new int[]{R.drawable.new_shape_mine_label_one, R.drawable.new_shape_mine_label_two,
            R.drawable.new_shape_mine_label_three, R.drawable.new_shape_mine_label_four, R.drawable.new_shape_mine_label_five,
            R.drawable.new_shape_mine_label_six,};

    private final int[] colorArr = new int[]{R.color.c_FF816FFD, R.color.c_FF536BF7, R.color.c_FFFF8F1A,
            R.color.c_FF1CB11E, R.color.c_FFFF866F, R.color.c_FF6275E2};
    List<String> labels = new ArrayList<>();

    public LabelAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    /**
     * Stores the caller's list itself, so the adds and removes made while binding show up in that
     * list.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LabelInfo labelInfo = getItem(position);
        holder.findViewById(R.id.name).setSelected(labelInfo.getChooseState() == 1);


        if (labelInfo.getChooseState() == 1) {
            // The random index is drawn only when the content first enters the list, so rebinding
            // a selected label keeps its color; if the content is already listed, the index the
            // item already carries is kept.
            if (!labels.contains(labelInfo.getLabelContent())) {
                labels.add(labelInfo.getLabelContent());
                int index = new Random().nextInt(bgArr.length);
                labelInfo.setCorIndex(index);
            }
        } else {
            if (labels.contains(labelInfo.getLabelContent())) {
                labels.remove(labelInfo.getLabelContent());
            }
            labelInfo.setCorIndex(-1);
        }

        if (labelInfo.getCorIndex() >= 0) {
            setBackgroundResource(holder, R.id.name, bgArr[labelInfo.getCorIndex()]);
            setTextColor(holder, R.id.name, colorArr[labelInfo.getCorIndex()]);
        } else {
            setBackgroundResource(holder, R.id.name, R.drawable.shape_tag_gray_bg);
            setTextColor(holder, R.id.name, R.color.c_FF5B5E6F);
        }
        setText(holder, R.id.name, labelInfo.getLabelContent());
    }
}
