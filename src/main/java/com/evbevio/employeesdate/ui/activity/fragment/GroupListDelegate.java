/*
 * Sets up the view for a paged list of GroupsRes items. It reuses the fragment_activity_list
 * layout, and initWidget attaches a GroupAdapter to a vertical RecyclerView and sets the
 * SmartRefreshLayout for refresh and automatic load-more. GroupListFragment reads rv,
 * smartRefreshLayout and groupAdapter directly once initWidget has run.
 */
package com.evbevio.employeesdate.ui.activity.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.activity.adapter.GroupAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupListDelegate extends NoTitleBarDelegate {
    /**
     * Created in initWidget and null before it; the fragment uses it for clicks and paging.
     */
    GroupAdapter groupAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    public void initWidget() {
        super.initWidget();

        smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        // Once loading is finished with no more data, the footer does not keep following the
        // content.
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        groupAdapter = new GroupAdapter(getActivity(), R.layout.item_group);
        rv.setAdapter(groupAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    protected int getContentLayoutId() {
        return R.layout.fragment_activity_list;
    }
}
