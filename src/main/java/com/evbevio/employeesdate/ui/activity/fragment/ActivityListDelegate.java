/*
 * Sets up the view for a paged list of Activity items. It inflates fragment_activity_list, then
 * initWidget attaches an ActivityAdapter to a vertical RecyclerView and sets the
 * SmartRefreshLayout for pull-to-refresh and automatic load-more. ActivityListFragment reads rv,
 * smartRefreshLayout and activityAdapter directly, so they are usable only after initWidget has
 * run.
 */
package com.evbevio.employeesdate.ui.activity.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.activity.adapter.ActivityAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityListDelegate extends NoTitleBarDelegate {
    /**
     * Created in initWidget and null before it; the fragment uses it for item clicks and paging.
     */
    ActivityAdapter activityAdapter;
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

        activityAdapter = new ActivityAdapter(getActivity(), R.layout.item_activity);
        rv.setAdapter(activityAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    protected int getContentLayoutId() {
        return R.layout.fragment_activity_list;
    }
}
