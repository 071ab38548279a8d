/*
 * Shows the paged recommendation list. Pull-to-refresh and load-more both go through pageWrapper,
 * and the response for R.id.recommend_list either fills or extends the delegate's adapter. A
 * tapped row opens RecommendDetailsActivity with its commend id. The first page replaces the rows
 * and later pages append to them. The empty and error views appear only when no row is shown, and
 * each uses request() as its retry.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Recommend;
import com.evbevio.employeesdate.base.PageResponse;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.FindLogic;
import com.evbevio.employeesdate.ui.home.RecommendDetailsActivity;
import com.evbevio.employeesdate.util.Constants;

import java.util.List;

import library.common.framework.ui.adapter.page.Page1;
import library.common.framework.ui.adapter.page.PageWrapper;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment<RecommendDelegate> {
    FindLogic findLogic;
    PageWrapper pageWrapper;

    @Override
    protected Class<RecommendDelegate> getDelegateClass() {
        return RecommendDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findLogic = findLogic(new FindLogic(this));
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                super.onItemClick(itemView, position);
                // A null item is skipped, so such a tap opens nothing.
                Recommend item = viewDelegate.recommendAdapter.getItem(position);
                if (item != null)
                    RecommendDetailsActivity.start(getActivity(), item.getCommendId());
            }
        });
        // Pages are numbered from 1 with 10 items each.
        pageWrapper = new PageWrapper<>(viewDelegate.recommendAdapter, new Page1() {
            @Override
            public void load(int pageIndex, int pageSize) {
                // Only the page index goes to the request; the page size from getPageSize is not
                // passed on.
                findLogic.loadRecommend(pageIndex);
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
        // A pull restarts the list through loadPage(true); reaching the end asks for the next page
        // through loadPage(false).
        viewDelegate.smartRefreshLayout.setOnRefreshListener(refreshLayout -> pageWrapper.loadPage(true));
        viewDelegate.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> pageWrapper.loadPage(false));
        request();
    }

    /**
     * Also the retry action of the empty and error views: shows the loading view and restarts at
     * page 1.
     */
    public void request() {
        viewDelegate.showLoadView();
        pageWrapper.finishLoad(false);
        pageWrapper.loadPage(true);
    }

    @Override
    protected void onSuccess(int requestId, Object response, String responseCode) {
        super.onSuccess(requestId, response, responseCode);
        switch (requestId) {
            case R.id.recommend_list:
                viewDelegate.hideLoadView();
                PageResponse<Recommend> page = (PageResponse<Recommend>) response;
                List<Recommend> records = page.getRecords();
                // Example: current 3 of pages 3 gives noMore. An empty list at current 1 of 3
                // gives hasData false and noMore false. Null records give both no data and no
                // more.
                boolean hasData = records != null && records.size() > 0;
                boolean noMore = records == null || page.getCurrent() >= page.getPages();
                // On the first page the rows are replaced. An empty reply keeps any earlier rows
                // and shows the empty view only over an empty list.
                if (pageWrapper.isFirstPage()) {
                    if (hasData) {
                        viewDelegate.recommendAdapter.setDataSource(records);
                        viewDelegate.recommendAdapter.notifyDataSetChanged();
                    } else if (viewDelegate.recommendAdapter.getItemCount() == 0)
                        viewDelegate.showLoadEmpty(view -> request());
                    // The refresh is marked failed when no rows came back, and the footer is told
                    // whether further pages exist.
                    viewDelegate.smartRefreshLayout.finishRefresh(hasData);
                    viewDelegate.smartRefreshLayout.setNoMoreData(noMore);
                } else {
                    if (hasData) {
                        viewDelegate.recommendAdapter.appendData(records);
                        viewDelegate.recommendAdapter.notifyDataSetChanged();
                    }
                    // No delay; the load-more result counts as a success only with new rows, and
                    // noMore stops further loads.
                    viewDelegate.smartRefreshLayout.finishLoadMore(0, hasData, noMore);
                }
                pageWrapper.finishLoad(hasData);
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object response, String responseCode, String errmsg) {
        super.onFailure(requestId, response, responseCode, errmsg);
        switch (requestId) {
            case R.id.recommend_list:
                viewDelegate.hideLoadView();
                // Rows already shown stay after a failed refresh; the error view appears only over
                // an empty list.
                if (pageWrapper.isFirstPage()) {
                    if (viewDelegate.recommendAdapter.getItemCount() == 0)
                        viewDelegate.showLoadError(errmsg, view -> request());
                } else
                    viewDelegate.showToast(errmsg);
                // Both finishers run because the failed request may have come from either a
                // refresh or a load more.
                viewDelegate.smartRefreshLayout.finishRefresh(false);
                viewDelegate.smartRefreshLayout.finishLoadMore(false);
                pageWrapper.finishLoad(false);
                break;
        }
    }
}
