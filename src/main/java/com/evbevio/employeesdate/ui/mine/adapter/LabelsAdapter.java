/*
 * Binds label groups, each row showing the group's title above a three-column grid of its labels,
 * driven by a fresh LabelAdapter. All inner adapters receive the same labels list, so selections
 * from every group collect in one list. A tap on a label flips its choose state and refreshes that
 * grid, and rebinding the label then updates the shared list and its color.
 */
package com.evbevio.employeesdate.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.LabelInfo;
import com.evbevio.employeesdate.api.bean.LabelInfos;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class LabelsAdapter extends CommonAdapter<LabelInfos> {
    List<String> labels = new ArrayList<>();

    public LabelsAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    /**
     * Rows bound after this call get the new list; rows bound earlier keep the list they were
     * handed until they are bound again.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LabelInfos info = getItem(position);
        setText(holder, R.id.tv_title, info.getKeyName());
        RecyclerView recyclerView = holder.findViewById(R.id.rv);
        // A new layout manager and adapter are created on each bind, so a recycled grid always
        // shows this row's group and not the one it showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));

        LabelAdapter labelAdapter = new LabelAdapter(mContext, R.layout.item_grid);
        labelAdapter.setDataSource(info.getLabelList());
        labelAdapter.setLabels(this.labels);
        recyclerView.setAdapter(labelAdapter);
        // A row bound again (recycled or refreshed) drops the listener of its earlier bind, so a tap
        // toggles one label of this group, once.
        RecyclerView.OnItemTouchListener earlier = (RecyclerView.OnItemTouchListener) recyclerView.getTag(R.id.rv);
        if (earlier != null) recyclerView.removeOnItemTouchListener(earlier);
        SimpleRecyclerClickListener listener = new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                LabelInfo labelInfo = labelAdapter.getItem(position);
                // Any state other than 0 counts as selected and switches to 0, so 1 becomes 0 and
                // 0 becomes 1.
                if (labelInfo.getChooseState() == 0) {
                    labelInfo.setChooseState(1);
                } else {
                    labelInfo.setChooseState(0);
                }
                labelAdapter.notifyDataSetChanged();
            }
        };
        recyclerView.setTag(R.id.rv, listener);
        recyclerView.addOnItemTouchListener(listener);
    }
}
