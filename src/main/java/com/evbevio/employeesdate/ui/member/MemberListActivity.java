package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Member;
import com.evbevio.employeesdate.api.response.AttentionRes;
import com.evbevio.employeesdate.base.PageResponse;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

import library.common.framework.ui.adapter.page.Page1;
import library.common.framework.ui.adapter.page.PageWrapper;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class MemberListActivity extends BaseActivity<MemberListDelegate> {
    /**
     * These values are written into the "type" extra by start and compared by both this class and
     * MemberListDelegate when choosing the query and the title.
     */
    public static int TYPE_I_SEEN = 0;
    public static int TYPE_SEEN_ME = 1;
    public static int TYPE_ATTENTION_ME = 2;
    public static int TYPE_ME_ATTENTION = 3;
    public static int TYPE_MY_FRIEND = 4;

    /**
     * Overwritten in onCreate from the intent extra.
     */
    int type = TYPE_I_SEEN;
    UserLogic userLogic;
    PageWrapper pageWrapper;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MemberListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected Class<MemberListDelegate> getDelegateClass() {
        return MemberListDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A missing extra falls back to TYPE_MY_FRIEND, the same default the delegate uses, so the
        // title and the query always agree.
        type = getIntent().getIntExtra("type", TYPE_MY_FRIEND);
        userLogic = findLogic(new UserLogic(this));
        // Tapping a row opens that member's detail screen by user id.
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                super.onItemClick(v, position);
                Member member = viewDelegate.memberAdapter.getItem(position);
                MemberDetailActivity.start(MemberListActivity.this, member.getUserId());
            }
        });
        // Page1 supplies the loader, a page size of 10 and a first page index of 1; the loader
        // forwards only the page number to UserLogic.
        pageWrapper = new PageWrapper(this.viewDelegate.memberAdapter, new Page1() {
            @Override
            public void load(int page, int size) {
                // Any type other than 0 to 3 loads friends, so unknown values behave like
                // TYPE_MY_FRIEND.
                if (type == TYPE_I_SEEN) userLogic.toView(page);
                else if (type == TYPE_SEEN_ME) userLogic.fromView(page);
                else if (type == TYPE_ATTENTION_ME) userLogic.fromAttention(page);
                else if (type == TYPE_ME_ATTENTION) userLogic.toAttention(page);
                else userLogic.goodFriendView(page);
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
        // Refresh passes true, as request does, to start from the first page; load-more passes
        // false to continue.
        viewDelegate.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageWrapper.loadPage(true);
        });
        viewDelegate.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageWrapper.loadPage(false);
        });
        request();
    }


    /**
     * Shows the full-screen loader, closes any pending load on the wrapper, then asks for the
     * first page; the empty and error views call this again as their retry.
     */
    public void request() {
        viewDelegate.showLoadView();
        pageWrapper.finishLoad(false);
        pageWrapper.loadPage(true);
    }


    /**
     * Progress stays up until the fans_attentionEdit reply or failure arrives.
     */
    public void attentionEdit(int ifFriend, int attentionState, String toUserId) {
        viewDelegate.showProgress();
        userLogic.attentionEdit(ifFriend, attentionState, toUserId);
    }

    @Override
    protected void onSuccess(int requestCode, Object result, String code) {
        super.onSuccess(requestCode, result, code);
        switch (requestCode) {
            case R.id.fans_fromAttention://TA被关注列表
                viewDelegate.hideLoadView();
                PageResponse pageResponse = (PageResponse) result;
                List<Member> list = pageResponse.getRecords();
                boolean hasData = list != null && list.size() > 0;
                // For example, current 2 of 2 pages gives true, current 1 of 3 gives false, and a
                // null record list gives true.
                boolean hasNoMore = !(list != null && pageResponse.getCurrent() != pageResponse.getPages());
                // The first page replaces the list or shows the empty view with a retry; later
                // pages only append when they bring records.
                if (pageWrapper.isFirstPage()) {
                    if (hasData) {
                        viewDelegate.memberAdapter.setDataSource(list);
                        viewDelegate.memberAdapter.notifyDataSetChanged();
                        viewDelegate.smartRefreshLayout.finishRefresh(hasData);
                        viewDelegate.smartRefreshLayout.setNoMoreData(hasNoMore);
                    } else {
                        viewDelegate.showLoadEmpty(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                request();
                            }
                        });
                        viewDelegate.smartRefreshLayout.finishRefresh(hasData);
                    }
                } else {
                    if (hasData) {
                        viewDelegate.memberAdapter.appendData(list);
                        viewDelegate.memberAdapter.notifyDataSetChanged();
                    }
                    // No delay; the success flag and the no-more flag both go to the footer.
                    viewDelegate.smartRefreshLayout.finishLoadMore(0, hasData, hasNoMore);

                }
                // Reports to the wrapper whether this page brought any records.
                pageWrapper.finishLoad(hasData);
                break;
            case R.id.fans_attentionEdit://修改关注/取消关注
                viewDelegate.hideProgress();
                AttentionRes attentionRes = (AttentionRes) result;
                viewDelegate.setAttentionRes(attentionRes);
                break;

        }
    }

    @Override
    protected void onFailure(int requestCode, Object result, String code, String message) {
        super.onFailure(requestCode, result, code, message);
        switch (requestCode) {
            case R.id.fans_fromAttention://TA被关注列表
                viewDelegate.hideLoadView();
                // On the first page the error view replaces the list only when nothing is shown
                // yet; otherwise the existing rows stay, and a later page just shows a toast.
                if (pageWrapper.isFirstPage()) {
                    if (viewDelegate.memberAdapter.getItemCount() == 0) {
                        viewDelegate.showLoadError(message, v -> request());
                    }
                    viewDelegate.smartRefreshLayout.finishRefresh(false);
                } else {
                    viewDelegate.showToast(message);
                }
                // Called on both branches so the load-more footer always stops.
                viewDelegate.smartRefreshLayout.finishLoadMore(false);
                pageWrapper.finishLoad(false);
                break;
            case R.id.fans_attentionEdit://修改关注/取消关注
                viewDelegate.hideProgress();
                viewDelegate.showToast(message);
                break;
        }
    }


}
