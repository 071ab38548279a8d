/*
 * Renders a profile form in which each PropertiesInfo row describes a field and its current value
 * is looked up by the row's key in a separate propertyMap. The row type decides how the value is
 * shown: readonly text, an input value hidden while empty, or composed selection text. Taps on
 * editable rows go to the owning BasicInfoDelegate, and the customize link opens
 * CustomizeActivity.
 */
package com.evbevio.employeesdate.ui.member.adapter;

import android.text.TextUtils;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertiesInfo;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.ui.member.CustomizeActivity;
import com.evbevio.employeesdate.ui.member.fragment.BasicInfoDelegate;

import java.util.HashMap;
import java.util.Map;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

public class InfoAdapter extends CommonAdapter<PropertiesInfo> {
    BasicInfoDelegate basicInfoDelegate;

    /**
     * The delegate's activity serves as the adapter context and later as the launch context for
     * CustomizeActivity, so getActivity must return a usable context both at construction and at
     * tap time.
     */
    public InfoAdapter(BasicInfoDelegate basicInfoDelegate, int layoutResId) {
        super(basicInfoDelegate.getActivity(), layoutResId);
        this.basicInfoDelegate = basicInfoDelegate;
    }

    Map<String, PropertyInfo> propertyMap = new HashMap<>();

    /**
     * Replaces the map by reference and rebinds all rows, so later changes to the caller's map
     * show up on the next bind.
     */
    public void setPropertyMap(Map<String, PropertyInfo> map) {
        this.propertyMap = map;
        notifyDataSetChanged();
    }

    public Map<String, PropertyInfo> getPropertyMap() {
        return propertyMap;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PropertiesInfo item = getItem(position);
        PropertyInfo info = propertyMap.get(item.getKey());
        setText(holder, R.id.name, item.getTitle());
        setVisibility(holder, R.id.tv_require, item.isRequired() == 1 ? View.VISIBLE : View.GONE);
        // The hint shows only for required rows with no value or empty text. INVISIBLE rather than
        // GONE keeps its space, so the row's layout does not shift when a value is filled in.
        setVisibility(holder, R.id.tv_input_hint, item.isRequired() == 1 && (info == null || (info != null && TextUtils.isEmpty(info.getText()))) ? View.VISIBLE : View.INVISIBLE);
        if (item.getType().equals("readonly")) {//不可修改
            setVisibility(holder, R.id.value, View.VISIBLE);
            setVisibility(holder, R.id.iv_arrow, View.GONE);
            setText(holder, R.id.value, info != null ? info.getText() : "");
        } else if (item.getType().equals("input")) {//输入框
            setVisibility(holder, R.id.value, info != null && !TextUtils.isEmpty(info.getText()) ? View.VISIBLE : View.GONE);
            setVisibility(holder, R.id.iv_arrow, View.VISIBLE);
            setText(holder, R.id.value, info != null ? info.getText() : "");
        } else {
            setVisibility(holder, R.id.value, View.VISIBLE);
            setVisibility(holder, R.id.iv_arrow, View.VISIBLE);

            String split = " ";
            String unit = "";
            // Split and unit are taken from info only when it has a child list; otherwise the
            // defaults apply, a single space and no unit.
            if (info != null && info.getChildsInfo() != null) {
                if (!TextUtils.isEmpty(info.getSplit())) {
                    split = info.getSplit();
                }
                if (!TextUtils.isEmpty(info.getUnit())) {
                    unit = info.getUnit();
                }
            }

            String text = "";
            if (info != null) {
                if (info.getChildsInfo() != null && !info.getChildsInfo().isEmpty()) {
                    // For text "A", split "-", first child "B" and unit "x", this yields "A-Bx";
                    // only the first child is used.
                    text = info.getText() + split + info.getChildsInfo().get(0).getText() + unit;
                } else {
                    text = info.getText();
                }
            }
            setText(holder, R.id.value, text);
        }
        // This runs after the type branch, so the readonly flag has the final say on the arrow
        // whatever the type.
        setVisibility(holder, R.id.iv_arrow, item.getReadonly() ? View.GONE : View.VISIBLE);

        setVisibility(holder, R.id.tv_customize, TextUtils.equals("professionValue", item.getKey()) ? View.VISIBLE : View.GONE);
        setOnClickListener(holder, R.id.tv_customize, v -> {
            CustomizeActivity.start(basicInfoDelegate.getActivity(), item, info);

        });

        // getAdapterPosition is read at tap time, so the delegate gets the row's current position
        // even if items moved since binding.
        setOnItemClickListener(holder, v -> {
            if (item.getReadonly()) return;
            basicInfoDelegate.onItemClick(holder.getAdapterPosition());
        });
    }
}
