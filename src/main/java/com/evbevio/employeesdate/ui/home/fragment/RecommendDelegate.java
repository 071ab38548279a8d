/*
 * Sets up the recommendation list screen's views: a pull-to-refresh layout around a RecyclerView,
 * shown as a vertical list and backed by a RecommendAdapter with item_recommend rows.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.home.adapter.RecommendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the list views for RecommendFragment, which reads recommendAdapter, rv and
 * smartRefreshLayout directly.
 */
public class RecommendDelegate extends NoTitleBarDelegate {
    RecommendAdapter recommendAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void initWidget() {
        super.initWidget();
        // Load more starts by itself when the list is scrolled to its end. Once all data has
        // loaded, the footer does not stay attached to the last row.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        // The adapter exists only after initWidget runs, so anything that reads recommendAdapter
        // earlier gets null.
        recommendAdapter = new RecommendAdapter(getActivity(), R.layout.item_recommend);
        rv.setAdapter(recommendAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recommend;
    }
}
