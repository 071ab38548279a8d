/*
 * Holds the views of the joined-member screen: it binds the refresh layout and RecyclerView by id,
 * creates JoinMemberAdapter in initWidget and closes the screen from the back button.
 * JoinMemberListActivity reads these package-private fields directly, so joinMemberAdapter stays
 * null until initWidget has run.
 */
package com.evbevio.employeesdate.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.activity.adapter.JoinMemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class JoinMemberListDelegate extends NoTitleBarDelegate {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    @BindView(R.id.rv)
    RecyclerView rv;

    JoinMemberAdapter joinMemberAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_join_member_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Load-more starts by itself when the list is scrolled to the end, instead of waiting for
        // a pull-up.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        // Created without a list; the activity supplies the rows later through setDataSource and
        // appendData.
        joinMemberAdapter = new JoinMemberAdapter(getActivity(), R.layout.item_join_member);
        rv.setAdapter(joinMemberAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
            }

        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon ends the hosting activity.
                getActivity().finish();
                break;
        }
    }

}
