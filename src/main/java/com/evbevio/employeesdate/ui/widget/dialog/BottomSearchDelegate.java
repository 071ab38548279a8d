/*
 * Builds the filter panel of the bottom search dialog from a FilterOptionsInfo passed in the
 * arguments, adding one view per supported option type to a vertical container. Each filter view
 * writes user changes straight back into that same filterInfo through its callback, so the object
 * that confirm hands to the listener already holds the edits. Reset clears filterInfo first and
 * then asks each tracked view to redraw from it. Confirm and reset go through the dialog's
 * OnFilterClickListener; with none set, they do nothing.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.FilterOptionsInfo;
import com.evbevio.employeesdate.api.bean.FilterOptionsItem;
import com.evbevio.employeesdate.api.bean.FilterTypeValues;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.widget.FilterAreaPickerView;
import com.evbevio.employeesdate.ui.widget.FilterRangeSeekBar;
import com.evbevio.employeesdate.ui.widget.FilterSelectionRecyclerView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class BottomSearchDelegate extends NoTitleBarDelegate {

    /**
     * Shared mutable state: taken from the bundle in initWidget, then edited in place by every
     * filter view callback and by reset.
     */
    FilterOptionsInfo filterInfo;
    @BindView(R.id.ll_filter_container)
    LinearLayout llFilterContainer;

    /**
     * 存放所有过滤条件view
     */
    private List<View> filterItemView = new ArrayList<>();

    @Override
    public void initWidget(Bundle state) {
        super.initWidget(state);
        // The bundle must hold a FilterOptionsInfo under "filterOptionInfo"; without it,
        // initWidget fails on first use of filterInfo.
        filterInfo = (FilterOptionsInfo)state.getSerializable("filterOptionInfo");

        //过滤按钮列表
        List<FilterOptionsItem> filterOptionList = filterInfo.getFilterOptions();

        //过滤按钮data数据
        List<FilterOptionsItem> sourceFilterOptionList = filterInfo.getSourceFilterInfo();

        // Views are added in list order. The type checks are independent, so an item whose type
        // matches none of them adds no view.
        for (FilterOptionsItem filterOptionsItem : filterOptionList){
            // The area picker is added only when location is enabled; otherwise this option is
            // skipped entirely.
            if ("AREA_PICKER".equals(filterOptionsItem.getFilterType()) && filterInfo.isLocationEnable()) {
                //地点选择按钮
                FilterAreaPickerView filterCityView = new FilterAreaPickerView(getActivity(), filterOptionsItem.getFilterName(),
                        filterOptionsItem.getFilterDesc(), filterInfo.getLocationValues(), filterInfo.getCityFilterValues());
                // Only the index, province and city are stored; the county argument is not passed
                // on.
                filterCityView.setAddLocationListener((locationIndex, province, city, county) -> {
                    filterInfo.addLocationValues(locationIndex, province, city);
                });
                filterItemView.add(filterCityView);
                llFilterContainer.addView(filterCityView);
            }


            //seekbar选择范围进度条
            if ("RANGE".equals(filterOptionsItem.getFilterType())) {
                // The outer bounds come from the source list, while currentPair is the present
                // selection for the same key.
                Pair<Integer, Integer> rangePair = getFilterRangePair(sourceFilterOptionList, filterOptionsItem.getFilterKey());

                Pair<Integer, Integer> currentPair = filterInfo.getFilterRangePair(filterOptionsItem.getFilterKey());
                FilterRangeSeekBar filterRangeSeekBar = new FilterRangeSeekBar(getActivity(), rangePair, currentPair, filterOptionsItem.getFilterName(), filterOptionsItem.getFilterDesc(), filterOptionsItem.getUnit());
                // Each reported start and end overwrites the stored pair for this filter key.
                filterRangeSeekBar.setRangeValueCallback((start, end) -> {
                    filterInfo.setFilterRangePair(filterOptionsItem.getFilterKey(), start, end);
                });
                filterItemView.add(filterRangeSeekBar);
                // Range and selection views get a 27dp top margin converted to pixels, while the
                // area picker uses the container's default layout.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DensityUtil.dp2px(27);
                llFilterContainer.addView(filterRangeSeekBar, lp);
            }

            //单选/多选
            if ("MULTI_SELECT".equals(filterOptionsItem.getFilterType())
                    || "SINGLE_SELECT".equals(filterOptionsItem.getFilterType())) {

                // Clicks update this item inside filterInfo by index, rather than the option item
                // from the loop.
                FilterOptionsItem currentFilterOptionsItem = filterInfo.getSelectionFilterInfo(filterOptionsItem.getFilterKey());
                List<FilterTypeValues> currentFilterValues = currentFilterOptionsItem.getSourceFilterValues();

                FilterSelectionRecyclerView filterSelectionListView = new FilterSelectionRecyclerView(getActivity(), filterOptionsItem.getFilterName(),
                        filterOptionsItem.getFilterDesc(), filterOptionsItem.getFilterKey(), currentFilterValues);

                // The filterKey argument is not used, because the captured item already identifies
                // the filter.
                filterSelectionListView.setSelectionItemClickListener((filterKey, index) -> {
                    currentFilterOptionsItem.refreshFilterOptionsItemStatus(index);
                });

                filterItemView.add(filterSelectionListView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DensityUtil.dp2px(27);
                llFilterContainer.addView(filterSelectionListView, lp);
            }
        }
    }


    /**
     * Close dismisses without notifying anyone. Confirm dismisses and then reports. Reset leaves
     * the dialog open so the cleared values stay visible.
     */
    @OnClick({R.id.iv_close_dialog, R.id.tv_search_click, R.id.tv_search_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                ((BottomSearchDialog)getFragment()).dismiss();
                break;
            case R.id.tv_search_click:
                if (getFragment() instanceof BottomSearchDialog){
                    BottomSearchDialog.OnFilterClickListener onFilterClickListener = ((BottomSearchDialog) getFragment()).onFilterListener;
                    // With no listener set, confirm returns early and the dialog stays open.
                    if (onFilterClickListener == null) {
                        return;
                    }
                    ((BottomSearchDialog)getFragment()).dismiss();
                    onFilterClickListener.onConfirm(filterInfo);
                }
                break;
            case R.id.tv_search_reset:
                if (getFragment() instanceof BottomSearchDialog){
                    BottomSearchDialog.OnFilterClickListener onFilterClickListener = ((BottomSearchDialog) getFragment()).onFilterListener;
                    if (onFilterClickListener == null) {
                        return;
                    }
                    // The model is reset, and the views redrawn from it, before onReset is called.
                    resetFilterOption();
                    onFilterClickListener.onReset();
                }

                break;
        }
    }

    /**
     * 获取key对应的范围，未找到时默认0-100，多个匹配时取最后一个
     */
    private Pair<Integer,Integer> getFilterRangePair(List<FilterOptionsItem> sourceFilterOptionList,String key){
        // Example: a key with no match in the source list keeps (0,100). If two items match with
        // ranges (18,60) then (20,50), the loop leaves (20,50).
        Pair<Integer,Integer> result = new Pair<>(0, 100);
        for (FilterOptionsItem filterOptionsItem : sourceFilterOptionList) {
            if (filterOptionsItem.getFilterKey().equals(key)) {
                result = new Pair<>(filterOptionsItem.getRange().getStart(), filterOptionsItem.getRange().getEnd());
            }
        }
        return result;
    }

    /**
     * 重置过滤条件
     */
    private void resetFilterOption() {
        //过滤条件重置
        filterInfo.resetFilterInfo();
        //遍历所有过滤条件，刷新ui
        for (View view : filterItemView) {
            // Views are matched by type, so a new filter view class needs its own branch here, or
            // it keeps showing old values after reset.
            if (view instanceof FilterAreaPickerView) {
                ((FilterAreaPickerView) view).resetLocationValues(filterInfo.getLocationValues());
            }

            if (view instanceof FilterRangeSeekBar) {
                ((FilterRangeSeekBar) view).resetRangeProgressValue();
            }

            if (view instanceof FilterSelectionRecyclerView) {
                ((FilterSelectionRecyclerView) view).resetSelectionFilter();
            }
        }
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_search_filter_member;
    }
}
