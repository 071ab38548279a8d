/*
 * Fills an industry spinner and checks the occupation text before saving. initWidget builds the
 * spinner list from the options in the intent, with a placeholder entry first. It then preselects
 * the item whose text matches the current selection. Save rejects the placeholder and empty
 * occupation text. Otherwise it builds a JSON object with both values for
 * CustomizeActivity.editDetailInfo.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertiesInfo;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomizeDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.spinner_industry)
    Spinner spinnerIndustry;
    @BindView(R.id.et_occupation)
    EditText etOccupation;


    /**
     * The industry options and the current selection. Both are read from the intent in initWidget.
     */
    PropertiesInfo mPropertiesInfo;
    PropertyInfo mPropertyInfo;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        mPropertiesInfo = (PropertiesInfo) intent.getSerializableExtra("propertiesInfo");
        mPropertyInfo = (PropertyInfo) intent.getSerializableExtra("propertyInfo");
        List<PropertyInfo> values = new ArrayList<>();
        // The placeholder's key is never set, and save uses that empty key to recognise it.
        PropertyInfo info = new PropertyInfo();
        info.setText("请选择行业");
        values.add(info);
        values.addAll(mPropertiesInfo.getValues());
        //分类信息适配器
        ArrayAdapter<PropertyInfo> adapter = new ArrayAdapter(getActivity(), R.layout.item_customize_spinner, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIndustry.setAdapter(adapter);
        if (mPropertyInfo != null) {
            // If no item's text matches, the placeholder at index 0 stays selected.
            setSpinnerItemSelectedByValue(mPropertyInfo.getText());
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            PropertyInfo selectInfo = (PropertyInfo) spinnerIndustry.getSelectedItem();
            // The placeholder, or any option with an empty key, counts as no choice.
            if (TextUtils.isEmpty(selectInfo.getKey())) {
                showToast("请选择行业");
                return;
            }
            String profession = etOccupation.getText().toString();
            if (TextUtils.isEmpty(profession)) {
                showToast("请输入职业");
                return;
            }
            try {
                JSONObject param = new JSONObject();
                // Every "Value" is removed from the options key to form the field name. For
                // example, the key industryValue with selected value 3 gives
                // {"industry":"industryValue,3,0"}.
                param.put(mPropertiesInfo.getKey().replace("Value", ""), mPropertiesInfo.getKey() + "," + selectInfo.getValue() + ",0");
                param.put("professionCustomer", profession);
                ((CustomizeActivity) getActivity()).editDetailInfo(param);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error is reported as a toast as well as in the log.
                showToast("数据解析有误");
            }

        }
    }


    /**
     * 通过value值获取该值在数据源中的位置，并把spinner的默认选择设置成该项
     *
     * @param value 需要改变默认选择项的值
     */
    private void setSpinnerItemSelectedByValue(String value) {
        SpinnerAdapter spinnerAdapter = spinnerIndustry.getAdapter(); //得到SpinnerAdapter对象
        int count = spinnerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Items are matched through their toString. The first match wins, and setSelection(i,
            // true) moves the spinner to it with animation.
            if (value.equals(spinnerAdapter.getItem(i).toString())) {
                spinnerIndustry.setSelection(i, true);// 默认选中项
                break;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_customize;
    }
}
