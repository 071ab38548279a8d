/*
 * Drives the GroupListDelegate list page by page. onCreate gets a UserLogic and opens a group chat
 * when a row is tapped. It wraps the adapter in a PageWrapper whose load callback calls
 * userLogic.getMyChats with the page index. Refresh and load-more both go through
 * pageWrapper.loadPage, and request() starts the first load behind a loading view. Results come
 * back to onSuccess or onFailure under R.id.user_getMyChats. Those methods replace or extend the
 * adapter data, close the refresh or load-more indicator, and report the outcome through
 * pageWrapper.finishLoad.
 */
package com.evbevio.employeesdate.ui.activity.fragment;

import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsRes;
import com.evbevio.employeesdate.base.PageResponse;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.chat.GroupChatActivity;
import com.hyphenate.easeui.EaseConstant;
import com.evbevio.employeesdate.util.Constants;

import java.util.List;

import library.common.framework.ui.adapter.page.Page1;
import library.common.framework.ui.adapter.page.PageWrapper;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class GroupListFragment extends BaseFragment<GroupListDelegate> {
    PageWrapper pageWrapper;
    UserLogic userLogic;

    @Override
    protected Class<GroupListDelegate> getDelegateClass() {
        return GroupListDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must be set before request() runs, because the page loader below calls it.
        userLogic = findLogic(new UserLogic(this));
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                GroupsRes data = viewDelegate.groupAdapter.getItem(position);
                // Rows whose groups entity is null are ignored; otherwise the chat opens with the
                // group id and the group chat type.
                if (data != null && data.getGroupsEntity() != null) {
                    GroupChatActivity.start(getActivity(), data.getGroupsEntity().getGroupId(), EaseConstant.CHATTYPE_GROUP);
                }
            }
        });

        // Must be built before the listeners and request() below use it; only pageIndex reaches
        // getMyChats, and pageSize is dropped.
        pageWrapper = new PageWrapper(viewDelegate.groupAdapter, new Page1() {
            @Override
            public void load(int pageIndex, int pageSize) {
                userLogic.getMyChats(pageIndex);
            }

            @Override
            protected int getPageSize() {
                return Constants.DEFAULT_PAGE_SIZE;
            }

            @Override
            protected int getStartPageIndex() {
                return Constants.DEFAULT_START_PAGE_INDEX;
            }
        });

        // Refresh passes true and load-more passes false; the result handlers tell the two apart
        // with pageWrapper.isFirstPage().
        viewDelegate.smartRefreshLayout.setOnRefreshListener(refreshLayout -> pageWrapper.loadPage(true));
        viewDelegate.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> pageWrapper.loadPage(false));

        request();

    }

    /**
     * Used on creation and as the retry action of the empty and error views; onSuccess or
     * onFailure hides the loading view.
     */
    public void request() {
        viewDelegate.showLoadView();
        pageWrapper.finishLoad(false);
        pageWrapper.loadPage(true);
    }

    @Override
    protected void onSuccess(int requestId, Object response, String responseCode) {
        super.onSuccess(requestId, response, responseCode);
        if (requestId == R.id.user_getMyChats) {
            viewDelegate.hideLoadView();
            PageResponse pageResponse = (PageResponse<GroupsRes>) response;
            List<GroupsRes> list = pageResponse.getRecords();
            boolean hasRecords = list != null && list.size() > 0;
            // True when the list is null or the current page equals the page count, e.g. current 2
            // of 2 pages gives true and 1 of 2 gives false.
            boolean noMoreData = list == null || pageResponse.getCurrent() == pageResponse.getPages();
            if (pageWrapper.isFirstPage()) {
                // On the first page, results replace the list, or the empty view with a retry is
                // shown when nothing came back.
                if (hasRecords) {
                    viewDelegate.groupAdapter.setDataSource(list);
                    viewDelegate.groupAdapter.notifyDataSetChanged();
                    viewDelegate.smartRefreshLayout.finishRefresh(hasRecords);
                    // If the first page is also the last, automatic load-more stops.
                    viewDelegate.smartRefreshLayout.setNoMoreData(noMoreData);
                } else {
                    viewDelegate.showLoadEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request();
                        }
                    });
                    viewDelegate.smartRefreshLayout.finishRefresh(false);
                }
            } else {
                // On later pages, only non-empty results are appended; finishLoadMore closes the
                // footer with no delay, succeeding only if records came.
                if (hasRecords) {
                    viewDelegate.groupAdapter.appendData(list);
                    viewDelegate.groupAdapter.notifyDataSetChanged();
                }
                viewDelegate.smartRefreshLayout.finishLoadMore(0, hasRecords, noMoreData);
            }
            // Tells the wrapper the load is over, with hasRecords as the result.
            pageWrapper.finishLoad(hasRecords);
        }
    }

    @Override
    protected void onFailure(int requestId, Object response, String responseCode, String errmsg) {
        super.onFailure(requestId, response, responseCode, errmsg);
        if (requestId == R.id.user_getMyChats) {
            viewDelegate.hideLoadView();
            if (pageWrapper.isFirstPage()) {
                // The error view replaces the list only when nothing is shown yet; items already
                // shown stay on a failed refresh.
                if (viewDelegate.groupAdapter.getItemCount() == 0) {
                    viewDelegate.showLoadError(errmsg, view -> request());
                }
            } else {
                viewDelegate.showToast(errmsg);
            }
            // Both indicators are closed, because the same handler serves refresh and load-more.
            viewDelegate.smartRefreshLayout.finishRefresh(false);
            viewDelegate.smartRefreshLayout.finishLoadMore(false);
            pageWrapper.finishLoad(false);
        }
    }
}
