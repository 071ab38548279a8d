/*
 * Runs the search screen. The keyboard's search action and the filter dialog's confirm both put
 * the current text into filterRequest, clear the list and ask SearchActivity to search. Results
 * come back through setResult, which shows either the list or an empty view; showEmpty is also
 * used for failed searches. The filter button loads the filter options through the activity the
 * first time and opens the dialog directly once they are held. Reset and confirm in the dialog
 * change which filterRequest the next search sends.
 */
package com.evbevio.employeesdate.ui.home;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.FilterOptionsInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.api.request.FindFilterRequest;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.home.adapter.SearchAdapter;
import com.evbevio.employeesdate.ui.widget.dialog.BottomSearchDialog;

import java.util.List;

public class SearchDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView mSearchRecycler;
    @BindView(R.id.layout_empty)
    View emptyView;
    @BindView(R.id.iv_empty)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty)
    TextView emptyText;

    SearchAdapter mSearchAdapter;

    /**
     * Starts with no filters and the scene "search". Filter confirm replaces this object, and
     * keyword searches reuse whichever object is current.
     */
    FindFilterRequest filterRequest = new FindFilterRequest(null, null, "search");

    @Override
    public void initWidget() {
        super.initWidget();
        emptyView.setVisibility(View.GONE);
        // Returns true only for the search action, which consumes it; other editor actions fall
        // through to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 按下搜索键时开始搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = etSearch.getText().toString();
                emptyView.setVisibility(View.GONE);
                // The old results and the empty view are cleared before the request, so neither is
                // shown while the new search runs.
                mSearchAdapter.setDataSource(null);
                mSearchAdapter.notifyDataSetChanged();
                filterRequest.setKeyword(keywords);
                // The scene is set again on each keyword search, because filterRequest may by then
                // be the object built on filter confirm.
                filterRequest.setScene("search");
                ((SearchActivity) getActivity()).searchData(filterRequest);
                return true;
            }
            return false;
        });
        mSearchAdapter = new SearchAdapter(getActivity(), R.layout.item_search);
        mSearchRecycler.setAdapter(mSearchAdapter);
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.tv_search_cancel, R.id.fl_search_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search_cancel) {
            getActivity().finish();
        } else if (view.getId() == R.id.fl_search_filter) {
            // Without loaded options, the activity loads them first and opens the dialog when they
            // arrive.
            if (((SearchActivity) getActivity()).filterOptionsInfo == null) {
                ((SearchActivity) getActivity()).userFilterOptions();
            } else {
                showBottomFilterDialog();
            }
        }
    }

    public void setResult(List<UserInfo> userList) {
        // A null or empty list shows the empty view with a fixed message instead of the list.
        if (userList == null || userList.size() <= 0) {
            showEmpty("很抱歉，搜索暂无结果~");
        } else {
            emptyView.setVisibility(View.GONE);
            mSearchAdapter.setDataSource(userList);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    public void showEmpty(String emptyTip) {
        emptyView.setVisibility(View.VISIBLE);
        ivEmptyIcon.setImageResource(R.drawable.icon_empty_view);
        emptyText.setText(emptyTip);
    }

    public void showBottomFilterDialog() {
        BottomSearchDialog.show((FragmentActivity) getActivity(), ((SearchActivity) getActivity()).filterOptionsInfo).setOnFilterClickListener(new BottomSearchDialog.OnFilterClickListener() {
            @Override
            public void onReset() {
                // Reset only clears the filter options on the current request. The keyword and
                // scene stay, and no search starts.
                filterRequest.setFilterOptions(null);
            }

            @Override
            public void onConfirm(FilterOptionsInfo filterOptionsInfo) {
                // Confirm replaces the whole request with one built from the dialog's choices, so
                // the keyword is added again from the text box before searching.
                filterRequest = filterOptionsInfo.parseFindFilterRequest();
                String keywords = etSearch.getText().toString();
                filterRequest.setKeyword(keywords);
                // Clears the previous results, as the keyword search does.
                mSearchAdapter.setDataSource(null);
                mSearchAdapter.notifyDataSetChanged();
                ((SearchActivity) getActivity()).searchData(filterRequest);
            }
        });
    }
}
