/*
 * Shows a paged list of the users who joined one activity, filtered by a sex value, and fetches
 * the data through ActivityLogic. start() puts the activity id and sex into intent extras, and
 * onCreate reads them back. onCreate then builds a PageWrapper whose Page1 calls
 * activityLogic.userList for each page, and wires pull-to-refresh and load-more to loadPage.
 * Replies come back in onSuccess and onFailure under R.id.activity_user_list. Those methods fill
 * or append to the adapter, close the refresh indicators and call finishLoad on the wrapper.
 */
package com.evbevio.employeesdate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.JoinUserInfo;
import com.evbevio.employeesdate.base.PageResponse;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.ActivityLogic;
import com.evbevio.employeesdate.util.Constants;

import library.common.framework.ui.adapter.page.Page1;
import library.common.framework.ui.adapter.page.PageWrapper;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class JoinMemberListActivity extends BaseActivity<JoinMemberListDelegate> {
    int sex = 0;
    int activityId;
    ActivityLogic activityLogic;

    @Override
    protected Class<JoinMemberListDelegate> getDelegateClass() {
        return JoinMemberListDelegate.class;
    }

    public static void start(Context context, int id, int sex) {
        Intent starter = new Intent(context, JoinMemberListActivity.class);
        // These extra keys must match the ones read in onCreate; the id is stored under
        // "activityId".
        starter.putExtra("sex", sex);
        starter.putExtra("activityId", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // If an extra is missing, both values fall back to 0.
        sex = getIntent().getIntExtra("sex", 0);
        activityId = getIntent().getIntExtra("activityId", 0);
        activityLogic = findLogic(new ActivityLogic(this));

        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                JoinUserInfo joinUserInfo = viewDelegate.joinMemberAdapter.getItem(position);
            }

        });

        pageWrapper = new PageWrapper(viewDelegate.joinMemberAdapter, new Page1() {
            @Override
            public void load(int page, int pageSize) {
                // The page index is passed through as is, and pageSize is not forwarded to
                // userList.
                activityLogic.userList(activityId, sex, page);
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
        // Refresh passes true and load-more passes false, the same flag request() uses for a fresh
        // first-page load.
        viewDelegate.smartRefreshLayout.setOnRefreshListener(refreshLayout -> pageWrapper.loadPage(true));
        viewDelegate.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> pageWrapper.loadPage(false));
        request();
    }

    /**
     * Assigned in onCreate, so it is null until then; request() and both callbacks rely on it.
     */
    PageWrapper pageWrapper;

    /**
     * Runs the initial load and is also the retry action for the empty and error views; it shows
     * the full loading view, marks any previous load as finished, then loads the first page.
     */
    public void request() {
        viewDelegate.showLoadView();
        pageWrapper.finishLoad(false);
        pageWrapper.loadPage(true);
    }

    @Override
    protected void onSuccess(int actionId, Object result, String code) {
        super.onSuccess(actionId, result, code);
        if (actionId == R.id.activity_user_list) {
            viewDelegate.hideLoadView();
            // An unchecked cast: the result for this action id must be a PageResponse of
            // JoinUserInfo.
            PageResponse<JoinUserInfo> data = (PageResponse) result;
            // A non-null but empty record list counts as not successful, the same as a null list.
            boolean isSuccess = data.getRecords() != null && data.getRecords().size() > 0;
            // This is end of data when records are null or the current page equals the page count;
            // for example, current 3 of pages 3 stops load-more, while current 1 of pages 2 does
            // not.
            boolean isEnd = data.getRecords() == null || data.getCurrent() == data.getPages();
            // The first page replaces the adapter data; later pages are appended to it.
            if (pageWrapper.isFirstPage()) {
                if (isSuccess) {
                    viewDelegate.joinMemberAdapter.setDataSource(data.getRecords());
                    viewDelegate.joinMemberAdapter.notifyDataSetChanged();
                    viewDelegate.smartRefreshLayout.finishRefresh(isSuccess);
                    viewDelegate.smartRefreshLayout.setNoMoreData(isEnd);
                } else {
                    // An empty first page shows the empty view with retry and leaves the old
                    // adapter data in place.
                    viewDelegate.showLoadEmpty(v -> request());
                    viewDelegate.smartRefreshLayout.finishRefresh(false);
                }
            } else {
                if (isSuccess) {
                    viewDelegate.joinMemberAdapter.appendData(data.getRecords());
                    viewDelegate.joinMemberAdapter.notifyDataSetChanged();
                }
                // A delay of 0 closes the footer at once, and isEnd sets the no-more-data state.
                viewDelegate.smartRefreshLayout.finishLoadMore(0, isSuccess, isEnd);
            }
            // The wrapper is told whether records arrived, so an empty reply is reported as a
            // failed load.
            pageWrapper.finishLoad(isSuccess);
        }
    }

    @Override
    protected void onFailure(int actionId, Object result, String code, String msg) {
        super.onFailure(actionId, result, code, msg);
        if (actionId == R.id.activity_user_list) {
            viewDelegate.hideLoadView();
            if (pageWrapper.isFirstPage()) {
                // On a failed first page, the error view appears only when the list is empty; an
                // already filled list stays, with no message.
                if (viewDelegate.joinMemberAdapter.getItemCount() == 0)
                    viewDelegate.showLoadError(msg, v -> request());
            } else
                viewDelegate.showToast(msg);
            // Both indicators are closed whichever one was running, so neither stays spinning
            // after an error.
            viewDelegate.smartRefreshLayout.finishRefresh(false);
            viewDelegate.smartRefreshLayout.finishLoadMore(false);
            pageWrapper.finishLoad(false);
        }
    }


}
