/*
 * Paged notice list driven by a PageWrapper. Pull-to-refresh loads the first page and load-more
 * loads the next, each calling noticeList with a 1-based page index and a page size of 10; the
 * first page also marks notices as read. Replies in onSuccess and onFailure replace or append
 * adapter rows, stop the refresh or load-more animation, show an empty or error view with retry
 * only when nothing is listed, and report back to the PageWrapper through finishLoad. Tapping a
 * row opens that notice's detail screen.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.NoticeInfo;
import com.evbevio.employeesdate.base.PageResponse;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

import library.common.framework.ui.adapter.page.Page1;
import library.common.framework.ui.adapter.page.PageWrapper;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class NoticeListActivity extends BaseActivity<NoticeListDelegate> {
    UserLogic userLogic;
    PageWrapper pageWrapper;

    public static void start(Context c) {
        Intent starter = new Intent(c, NoticeListActivity.class);
        c.startActivity(starter);
    }

    @Override
    protected Class<NoticeListDelegate> getDelegateClass() {
        return NoticeListDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic = findLogic(new UserLogic(this));
        // Looks up the tapped row's NoticeInfo in the adapter by position and passes it to the
        // detail screen.
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                NoticeInfo item = viewDelegate.noticeAdapter.getItem(position);
                NoticeDetailActivity.start(NoticeListActivity.this, item);
            }
        });
        pageWrapper = new PageWrapper(viewDelegate.noticeAdapter, new Page1() {
            @Override
            public void load(int pageIndex, int itemCount) {
                // Marks notices read on every first-page load, including each pull-to-refresh; its
                // reply has no case in onSuccess or onFailure.
                if(pageIndex == 1) {
                    userLogic.readNotice();
                }
                userLogic.noticeList(pageIndex);
            }

            @Override
            protected int getPageSize() {
                return 10;
            }

            @Override
            protected int getStartPageIndex() {
                return 1;
            }
        });
        // true asks the PageWrapper for the first page and false for the next one, so refresh and
        // load-more share the same load callback.
        viewDelegate.smartRefreshLayout.setOnRefreshListener(refreshLayout -> pageWrapper.loadPage(true));
        viewDelegate.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> pageWrapper.loadPage(false));

        request();
    }

    public void request() {
        // Full-screen loading view; the noticeList reply hides it on both success and failure.
        viewDelegate.showLoadView();
        pageWrapper.finishLoad(false);
        pageWrapper.loadPage(true);
    }

    @Override
    protected void onSuccess(int reqCode, Object data, String code) {
        super.onSuccess(reqCode, data, code);
        switch (reqCode) {
            case R.id.user_noticeList:
                viewDelegate.hideLoadView();
                PageResponse<NoticeInfo> page = (PageResponse<NoticeInfo>) data;
                List<NoticeInfo> records = page.getRecords();
                // Null records count as no data and no more data. For example, page 2 of 5 with 10
                // records gives hasData true and noMoreData false, and page 5 of 5 gives
                // noMoreData true.
                boolean hasData = records != null && records.size() > 0;
                boolean noMoreData = records == null || page.getCurrent() == page.getPages();
                if(pageWrapper.isFirstPage()) {
                    if(hasData) {
                        viewDelegate.noticeAdapter.setDataSource(records);
                        viewDelegate.noticeAdapter.notifyDataSetChanged();
                    } else {
                        // An empty refresh leaves existing rows in place; the empty view with
                        // retry appears only when the adapter holds nothing.
                        if(viewDelegate.noticeAdapter.getItemCount() == 0) {
                            viewDelegate.showLoadEmpty(v -> request());
                        }
                    }
                    // The refresh is reported as successful only when rows came back.
                    viewDelegate.smartRefreshLayout.finishRefresh(hasData);
                    viewDelegate.smartRefreshLayout.setNoMoreData(noMoreData);
                } else {
                    if(hasData) {
                        viewDelegate.noticeAdapter.appendData(records);
                        viewDelegate.noticeAdapter.notifyDataSetChanged();
                    }
                    // Zero delay, success only if rows came back, and a no-more-data footer when
                    // the last page was reached.
                    viewDelegate.smartRefreshLayout.finishLoadMore(0, hasData, noMoreData);
                }
                // Tells the PageWrapper whether this load produced rows.
                pageWrapper.finishLoad(hasData);
        }
    }

    @Override
    protected void onFailure(int reqCode, Object data, String err, String msg) {
        super.onFailure(reqCode, data, err, msg);
        switch (reqCode) {
            case R.id.user_noticeList:
                viewDelegate.hideLoadView();
                // A first-page failure shows the error view only when nothing is listed; otherwise
                // the rows stay and only the refresh stops. Later pages show a toast instead.
                if(pageWrapper.isFirstPage()) {
                    if(viewDelegate.noticeAdapter.getItemCount() == 0) {
                        viewDelegate.showLoadError(msg, v -> request());
                    }
                    viewDelegate.smartRefreshLayout.finishRefresh(false);
                } else {
                    viewDelegate.showToast(msg);
                }
                // Called on both branches so a pending load-more animation stops too.
                viewDelegate.smartRefreshLayout.finishLoadMore(false);
                pageWrapper.finishLoad(false);
        }
    }
}
