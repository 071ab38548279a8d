/*
 * Shows label groups in a vertical RecyclerView through LabelsAdapter and keeps the labels list
 * that the save button sends to LabelListActivity. Row data arrives later through setList once the
 * activity's labelInfo request succeeds.
 */
package com.evbevio.employeesdate.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.LabelInfos;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.mine.adapter.LabelsAdapter;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class LabelListDelegate extends CommonTitleBarDelegate {
    LabelsAdapter labelAdapter;
    /**
     * The same list object is given to the adapter through setLabels and sent as is by the save
     * button.
     */
    List<String> labels = new ArrayList<>();

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_label_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The adapter is created here with an empty data set; setList fills it when the server
        // answers.
        labelAdapter = new LabelsAdapter(getActivity(), R.layout.item_label_list);
        labelAdapter.setLabels(labels);
        rv.setAdapter(labelAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);

            }

            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
             ((LabelListActivity)getActivity()).labelEdit(labels);
                break;
        }
    }

    /**
     * Replaces the adapter's rows with the server's label info and redraws every row.
     */
    public void setList(List<LabelInfos> list) {
        labelAdapter.setDataSource(list);
        labelAdapter.notifyDataSetChanged();
    }
}
