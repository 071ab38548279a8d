/*
 * Sets up the notice list view: it titles the screen, enables load-more on the refresh layout, and
 * attaches a NoticeAdapter with a vertical layout manager. NoticeListActivity reads rv,
 * smartRefreshLayout and noticeAdapter directly to attach listeners and to fill rows.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.mine.adapter.NoticeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeListDelegate extends CommonTitleBarDelegate {
    NoticeAdapter noticeAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;

    @Override
    protected int getContentLayoutId() {
        // Reuses the activity_member_list layout, which must contain every view id bound above.
        return R.layout.activity_member_list;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        tvTitleText.setText("公告");
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        noticeAdapter = new NoticeAdapter(getActivity(), R.layout.item_notice);
        rv.setAdapter(noticeAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
