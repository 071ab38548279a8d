/*
 * Loads the paged activity list and its banners into the list built by ActivityDelegate, and opens
 * the detail screen for a tapped row. A PageWrapper over the adapter drives paging: refresh and
 * load-more both call loadPage, and a page index of 1 also requests the banners. Results return
 * through onSuccess or onFailure, told apart by request id. Those callbacks fill or append the
 * adapter, close the refresh or load-more indicator and report the outcome to
 * pageWrapper.finishLoad. When the first page shows nothing, they switch to an empty or error view
 * whose retry calls request().
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.base.PageResponse;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.ActivityLogic;
import com.evbevio.employeesdate.ui.activity.ActivityDetailActivity;
import com.evbevio.employeesdate.util.Constants;

import java.util.List;

import library.common.framework.ui.adapter.page.Page1;
import library.common.framework.ui.adapter.page.PageWrapper;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

/**
 * 活动
 */
public class ActivityFragment extends BaseFragment<ActivityDelegate> {
    ActivityLogic activityLogic;
    PageWrapper pageWrapper;

    @Override
    protected Class<ActivityDelegate> getDelegateClass() {
        return ActivityDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        activityLogic = findLogic(new ActivityLogic(this));
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                super.onItemClick(itemView, position);
                // getItem can yield null for a position with no backing item, and the null check
                // keeps such a tap from opening the detail screen.
                Activity item = viewDelegate.activityAdapter.getItem(position);
                if (item != null)
                    ActivityDetailActivity.start(getActivity(), item.getActivityId() + "");
            }
        });
        pageWrapper = new PageWrapper<>(viewDelegate.activityAdapter, new Page1() {
            @Override
            public void load(int pageIndex, int pageSize) {
                // Banners are requested only with page 1, so a load-more never reloads them; the
                // banner and list responses arrive as separate onSuccess calls.
                if (pageIndex == 1)
                    activityLogic.activityBanner();
                activityLogic.activityList(pageIndex);
            }

            @Override
            protected int getStartPageIndex() {
                return Constants.DEFAULT_START_PAGE_INDEX;
            }

            @Override
            protected int getPageSize() {
                return Constants.DEFAULT_PAGE_SIZE;
            }
        });
        // Pull-to-refresh passes true and load-more passes false, the same true that request()
        // uses for a fresh first load.
        viewDelegate.smartRefreshLayout.setOnRefreshListener(refreshLayout -> pageWrapper.loadPage(true));
        viewDelegate.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> pageWrapper.loadPage(false));
        request();
    }

    public void request() {
        // This is also the retry action of the empty and error views, so it shows the full loading
        // view and calls finishLoad(false) before reloading from the start.
        viewDelegate.showLoadView();
        pageWrapper.finishLoad(false);
        pageWrapper.loadPage(true);
    }

    @Override
    protected void onSuccess(int requestId, Object response, String responseCode) {
        super.onSuccess(requestId, response, responseCode);
        switch (requestId) {
            case R.id.activity_banner:
                viewDelegate.hideLoadView();
                // The response is cast without a check, so a banner response that is not a List
                // throws here.
                List banners = (List) response;
                viewDelegate.activityAdapter.setBanners(banners);
                break;
            case R.id.activity_list:
                viewDelegate.hideLoadView();
                PageResponse pageResponse = (PageResponse) response;
                List<Activity> activities = pageResponse.getRecords();
                // isSuccess needs at least one record. noMore is true when records are null or
                // current equals pages, e.g. current 3 of pages 3. An empty, non-null list on page
                // 2 of 5 gives isSuccess false and noMore false.
                boolean isSuccess = activities != null && activities.size() > 0;
                boolean noMore = activities == null || pageResponse.getCurrent() == pageResponse.getPages();
                // A first page replaces the list. An empty first page keeps any rows already shown
                // and shows the empty view only when the adapter has no items.
                if (pageWrapper.isFirstPage()) {
                    if (isSuccess) {
                        viewDelegate.activityAdapter.setDataSource(activities);
                        viewDelegate.activityAdapter.notifyDataSetChanged();
                    } else if (viewDelegate.activityAdapter.getItemCount() == 0)
                        viewDelegate.showLoadEmpty(view -> request());
                    viewDelegate.smartRefreshLayout.finishRefresh(isSuccess);
                    viewDelegate.smartRefreshLayout.setNoMoreData(noMore);
                } else {
                    // A later page is appended only when it has records; finishLoadMore(0,
                    // isSuccess, noMore) closes the footer with no delay.
                    if (isSuccess) {
                        viewDelegate.activityAdapter.appendData(activities);
                        viewDelegate.activityAdapter.notifyDataSetChanged();
                    }
                    viewDelegate.smartRefreshLayout.finishLoadMore(0, isSuccess, noMore);
                }
                // An empty page is reported as false here, just as a failed request is.
                pageWrapper.finishLoad(isSuccess);
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object response, String responseCode, String errmsg) {
        super.onFailure(requestId, response, responseCode, errmsg);
        switch (requestId) {
            // Banner and list failures share one path. On the first page, an error view with retry
            // appears only if the list is empty; on a later page only a toast is shown. Both
            // indicators are closed because either one may be open.
            case R.id.activity_banner:
            case R.id.activity_list:
                viewDelegate.hideLoadView();
                if (pageWrapper.isFirstPage()) {
                    if (viewDelegate.activityAdapter.getItemCount() == 0)
                        viewDelegate.showLoadError(errmsg, view -> request());
                } else
                    viewDelegate.showToast(errmsg);
                viewDelegate.smartRefreshLayout.finishRefresh(false);
                viewDelegate.smartRefreshLayout.finishLoadMore(false);
                pageWrapper.finishLoad(false);
                break;
        }
    }
}
