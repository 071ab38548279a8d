/*
 * Edits the user's industry and occupation. start passes the industry options and the current
 * selection as Serializable extras, and the delegate reads them when it builds its spinner. Saving
 * sends one JSON request through UserLogic. Success closes the screen, and failure shows the
 * server's message. No data is fetched when the screen opens.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertiesInfo;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

import org.json.JSONObject;

/**
 * 自定义属性（行业、职业）
 */
public class CustomizeActivity extends BaseActivity<CustomizeDelegate> {

    UserLogic userLogic;

    /**
     * @param propertiesInfo 行业可选项
     * @param propertyInfo   行业选中项
     */
    public static void start(Context context, PropertiesInfo propertiesInfo, PropertyInfo propertyInfo) {
        // The keys "propertiesInfo" and "propertyInfo" must match the keys CustomizeDelegate reads
        // in initWidget.
        Intent starter = new Intent(context, CustomizeActivity.class);
        starter.putExtra("propertiesInfo", propertiesInfo);
        starter.putExtra("propertyInfo", propertyInfo);
        context.startActivity(starter);
    }

    @Override
    protected Class<CustomizeDelegate> getDelegateClass() {
        return CustomizeDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic = findLogic(new UserLogic(this));
    }

    public void editDetailInfo(JSONObject paramData) {
        viewDelegate.showProgress();
        // The JSON is turned into a string only here, just before the request.
        userLogic.editDetailInfo(paramData.toString());
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        switch (id) {
            case R.id.user_editDetailInfo:
                viewDelegate.hideProgress();
                // The screen closes once the server accepts both values.
                finish();
                break;
        }
    }

    @Override
    protected void onFailure(int id, Object result, String errorCode, String errorMsg) {
        super.onFailure(id, result, errorCode, errorMsg);
        switch (id) {
            case R.id.user_editDetailInfo:
                viewDelegate.hideProgress();
                // The screen stays open on failure, so the user can retry with the same input.
                viewDelegate.showToast(errorMsg);
                break;
        }
    }
}
