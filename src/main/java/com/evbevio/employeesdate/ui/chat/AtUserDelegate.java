/*
 * Renders the group member list for mentioning, with letter section headers, a side index bar and
 * a nickname filter. setData keeps the full list in mData, and changeData pushes whichever list is
 * on screen to both the adapter and the header decoration, so their positions agree. Tapping a row
 * returns that member's user id, prefixed with "yq", as the "username" result extra and closes the
 * screen.
 */
package com.evbevio.employeesdate.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.chat.adapter.UserAdapter;
import com.evbevio.employeesdate.ui.widget.SideIndexBar;
import com.evbevio.employeesdate.util.TextChangedListener;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class AtUserDelegate extends NoTitleBarDelegate {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.side_bar)
    SideIndexBar sideBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_overlay)
    TextView tvOverlay;

    UserAdapter userAdapter;
    AtUserItemDecoration mDecoration;
    /**
     * Full unfiltered list from the server; filtering builds new lists and never overwrites it, so
     * clearing the search can restore it.
     */
    List<GroupsMemberRes> mData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_at_user;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        userAdapter = new UserAdapter(getActivity(), R.layout.item_at_user);
        userAdapter.setLayoutManager(manager);
        // mData is still null at this point; the decoration gets the real list later through
        // changeData.
        mDecoration = new AtUserItemDecoration(getActivity(), mData);

        rv.setAdapter(userAdapter);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(mDecoration, 0);
        rv.setHasFixedSize(true);

        rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {

            @Override
            public void onItemClick(final View itemView, final int position) {
                super.onItemClick(itemView, position);
                // Position indexes the adapter's current list, which may be the filtered one. The
                // "yq" prefix gives the chat username form that ChatActivity and ChatDelegate
                // strip off again.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("username", "yq"+userAdapter.getItem(position).getUserEntity().getUserId()));
                getActivity().finish();
            }
        });

        // Picking a letter on the side bar scrolls the list to that section; the bar also shows
        // the letter in tvOverlay.
        sideBar.setOverlayTextView(tvOverlay).setOnIndexChangedListener((section, position) -> userAdapter.scrollToSection(section));

        etSearch.addTextChangedListener(new TextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                //模糊
                if (!TextUtils.isEmpty(keyword)) {
                    List<GroupsMemberRes> lists = new ArrayList<>();
                    // Before any data arrives, a non-empty keyword yields an empty list.
                    if (mData != null) {
                        for (GroupsMemberRes member : mData) {
                            if (member.getUserEntity().getNickname().trim().contains(keyword)) {
                                lists.add(member);
                            }
                        }
                    }
                    changeData(lists);
                } else {
                    // Clearing the search restores the full list, which is still null if nothing
                    // has loaded yet.
                    changeData(mData);
                }
            }

        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            getActivity().finish();
        }
    }

    public void setData(List<GroupsMemberRes> lists) {
        mData = lists;
        changeData(lists);
    }

    /**
     * The decoration must get the same list as the adapter, because it looks up section letters by
     * adapter position.
     */
    private void changeData(List<GroupsMemberRes> lists) {
        mDecoration.setData(lists);
        userAdapter.setDataSource(lists);
        userAdapter.notifyDataSetChanged();
    }

}
