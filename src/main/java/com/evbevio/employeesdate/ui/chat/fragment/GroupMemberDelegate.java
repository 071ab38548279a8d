/*
 * Builds the group member screen: a four-column grid of members, where tapping a cell opens that
 * member's detail page and the back button closes the hosting activity. The adapter is created in
 * initWidget. setData swaps in a new member list and redraws the whole grid, so it must only be
 * called after the widgets are initialised, or the adapter is still null.
 */
package com.evbevio.employeesdate.ui.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.chat.adapter.GroupMemberAdapter;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class GroupMemberDelegate extends NoTitleBarDelegate {

    @BindView(R.id.rv)
    RecyclerView rv;

    GroupMemberAdapter adapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adapter = new GroupMemberAdapter(getActivity(), R.layout.item_group_member);
        rv.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rv.setLayoutManager(layoutManager);

        // The position from the touch listener indexes the adapter's current data, so the member
        // opened is the one shown in the tapped cell, identified by its user id.
        rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                GroupsMemberRes item = adapter.getItem(position);
                MemberDetailActivity.start(getActivity(), item.getUserEntity().getUserId());
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_group_member;
    }

    public void setData(List<GroupsMemberRes> data) {
        adapter.setDataSource(data);
        adapter.notifyDataSetChanged();
    }



}
