/*
 * Builds a filter section with an optional title and description above a two-column grid of
 * location values. Tapping a grid entry opens an address picker over the given province list. The
 * picked province, city and county go with the tapped position to the add-location listener, and
 * the grid is then redrawn, so changes the listener makes to the shown values appear.
 * resetLocationValues swaps the whole list later.
 */
package com.evbevio.employeesdate.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.FilterTypeValues;
import com.evbevio.employeesdate.ui.member.adapter.LocationFilterAdapter;
import com.evbevio.employeesdate.util.AddressPickTask;
import com.evbevio.employeesdate.util.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

import org.json.JSONObject;

/**
 * 筛选地区选择器
 */
public class FilterAreaPickerView extends FrameLayout {
    /**
     * Holds only the list given at construction; resetLocationValues hands new lists to the
     * adapter without updating this field.
     */
    private List<FilterTypeValues> locationValueList;
    private Activity activity;
    private String title, desc;
    private LocationFilterAdapter locationAdapter;
    private AddLocationListener addLocationListener;
    /**
     * Data for each AddressPicker opened by a tap.
     */
    private ArrayList<Province> provinces;

    public FilterAreaPickerView(Activity activity, String title, String desc,
                                List<FilterTypeValues> locationValueList,
                                ArrayList<Province> provinces) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.locationValueList = locationValueList;
        this.provinces = provinces;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout's root attributes are not applied; the view is
        // added to this frame at the end of initView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_area_picker, null);
        TextView tvTitle = view.findViewById(R.id.tv_location_title);
        TextView tvDesc = view.findViewById(R.id.tv_location_desc);
        RecyclerView rvView = view.findViewById(R.id.rv_location_list);

        // An empty or null title hides its view rather than showing a blank line; the description
        // follows the same rule.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(desc)){
            tvDesc.setVisibility(GONE);
        }else {
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setText(desc);
        }

        this.locationAdapter = new LocationFilterAdapter(getContext(), R.layout.item_filter_location_view);
        rvView.setAdapter(this.locationAdapter);
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with 14dp spacing, matching the span count of the grid.
        rvView.addItemDecoration(new GridSpacingItemDecoration
                (2, DensityUtil.dp2px(14), false));
        this.locationAdapter.setDataSource(locationValueList);
        this.locationAdapter.notifyDataSetChanged();

        // A tap at any position opens the picker for that entry; the position is carried into the
        // pick callback.
        rvView.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                showAreaPickerNew(position);
            }
        });
        addView(view);
    }

    /**
     * 显示地区选择器（平行的选项，依次展示）
     */
    private void showAreaPicker(int clickPosition) {
        // Loads address data in a task with the province and county columns shown, starting it
        // with the same three names that showAreaPickerNew preselects.
        AddressPickTask task = new AddressPickTask(activity);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                Log.e("TAG", "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                JSONObject jsonObject = new JSONObject();
                Log.i("TAG", "requestData " + jsonObject.toString());
                if (addLocationListener != null) {
                    addLocationListener.onAddLocation(clickPosition, province, city, county);
                }
                locationAdapter.notifyDataSetChanged();
            }
        });
        task.execute("上海", "上海", "徐汇");
    }

    /**
     * 显示地区选择器（平行的选项，可以自由选择）
     */
    private void showAreaPickerNew(int clickPosition) {
        // Built anew on each tap, so every picker starts from the preset selection, not from the
        // previous pick.
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setCancelTextColor(Color.parseColor("#6B747E"));
        picker.setSubmitTextColor(Color.parseColor("#643CFE"));
        picker.setTopLineColor(Color.parseColor("#DFDFDF"));
        picker.setDividerColor(Color.parseColor("#643CFE"));
        picker.setTextColor(Color.parseColor("#643CFE"));
        picker.setHideProvince(false);
        // With counties hidden, only the province and city columns remain, weighted one third and
        // two thirds.
        picker.setHideCounty(true);
        picker.setColumnWeight(1 / 3.0f, 2 / 3.0f);
        picker.setSelectedItem("上海", "上海", "徐汇");
        picker.setOnAddressPickListener(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                Log.e("TAG", "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                JSONObject jsonObject = new JSONObject();
                Log.i("cj", "requestData " + jsonObject.toString());
                if (addLocationListener != null) {
                    // The listener is read at pick time, so one set after construction still
                    // receives picks; the grid refresh runs whether or not a listener is set.
                    addLocationListener.onAddLocation(clickPosition, province, city, county);
                }
                locationAdapter.notifyDataSetChanged();
            }
        });
        picker.show();
    }

    /**
     * Replaces the adapter's data and redraws the grid; the pickers' province list is left as it
     * is.
     */
    public void resetLocationValues(List<FilterTypeValues> sourceValues) {
        this.locationAdapter.setDataSource(sourceValues);
        this.locationAdapter.notifyDataSetChanged();
    }

    public void setAddLocationListener(AddLocationListener addLocationListener) {
        this.addLocationListener = addLocationListener;
    }

    public interface AddLocationListener {
        void onAddLocation(int position, Province province, City city, County county);
    }
}
