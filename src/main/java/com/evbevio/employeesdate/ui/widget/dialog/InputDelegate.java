/*
 * Edits one text property in a bottom dialog. initWidget fills the field from the PropertyInfo in
 * the arguments. Tapping confirm posts the new value as a one-field JSON string under
 * notify_edit_value through EventUtils, then closes the dialog.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.base.util.EventUtils;

import library.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InputDelegate extends NoTitleBarDelegate {

    PropertyInfo info;
    @BindView(R.id.et_value)
    EditText etValue;


    @Override
    public void initWidget(Bundle state) {
        super.initWidget(state);

        info = (PropertyInfo) state.getSerializable("info");

        // With no info in the bundle, the field starts empty.
        etValue.setText(info != null ? info.getText() : "");

    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String value = etValue.getText().toString();
                // Empty input, or no info to name the field, posts nothing, but the dialog still
                // closes.
                if (!TextUtils.isEmpty(value) && info != null){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The JSON key is the property key with every "Value" removed; for
                        // example, key "nameValue" with input "abc" posts {"name":"abc"}.
                        jsonObject.put(info.getKey().replace("Value",""),value);
                        LogUtils.d("requestData "+jsonObject.toString());
                        EventUtils.postMessage(R.id.notify_edit_value,jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        ((InputDialog)getFragment()).dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_input;
    }
}
