/*
 * Builds one filter section: a title and a description, each hidden when empty, above a wrapping
 * row of selectable chips filled from a list of FilterTypeValues. The constructor stores its
 * arguments before calling initView, which reads them. Each chip tap goes to a
 * SelectionItemClickListener along with this section's filterKey. The listener is what changes the
 * selection; this view only redraws the tapped chip. resetSelectionFilter clears every selected
 * flag in the same list and redraws all chips.
 */
package com.evbevio.employeesdate.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.FilterTypeValues;
import com.evbevio.employeesdate.ui.member.adapter.SearchFilterAdapter;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class FilterSelectionRecyclerView extends FrameLayout {

    /**
     * Passed back with each tap, so one listener can tell several sections apart.
     */
    private String filterKey;

    private String title;

    private String desc;

    private SearchFilterAdapter filterAdapter;

    private List<FilterTypeValues> selectionList;

    private SelectionItemClickListener clickListener;

    public FilterSelectionRecyclerView(final Context context, final String title, final String desc, final String filterKey, final List<FilterTypeValues> filterSelectionList) {
        super(context);
        this.title = title;
        this.desc = desc;
        this.filterKey = filterKey;
        this.selectionList = filterSelectionList;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout root's own layout_ attributes are dropped;
        // addView attaches it at the end of this method.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_selection_filter, null);
        TextView tvTitle = view.findViewById(R.id.tv_selection_title);
        TextView tvDesc = view.findViewById(R.id.tv_selection_desc);
        RecyclerView rvList = view.findViewById(R.id.rv_selection_list);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setText(desc);
        }

        filterAdapter = new SearchFilterAdapter(getContext(), R.layout.item_flow_new);
        // A row direction with wrapping lets chips flow onto new lines instead of extending past
        // the edge.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(filterAdapter);
        filterAdapter.setDataSource(selectionList);
        filterAdapter.notifyDataSetChanged();
        rvList.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(final View itemView, final int position) {
                super.onItemClick(itemView, position);
                // With no listener set, a tap changes nothing and triggers no redraw.
                if (clickListener != null) {
                    clickListener.onItemClick(filterKey, position);
                    // Redraws only the tapped chip, after the listener has had its chance to
                    // change that chip's selected state.
                    filterAdapter.notifyItemChanged(position);
                }
            }
        });

        addView(view);
    }

    public void resetSelectionFilter() {
        for (FilterTypeValues filterTypeValues : selectionList) {
            filterTypeValues.setSelected(false);
        }
        filterAdapter.notifyDataSetChanged();
    }

    public void setSelectionItemClickListener(final SelectionItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface SelectionItemClickListener {
        void onItemClick(final String filterKey, final int position);
    }
}
