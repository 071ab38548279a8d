/*
 * Edits one text property, either for the user or for the spouse condition, chosen by an int type.
 * start puts the type, the title and the PropertyInfo into the intent. onCreate reads them back
 * and hands the title and info to the delegate. On save the delegate passes the text to
 * editDetailInfo, which builds a JSON object with one field and sends it through UserLogic.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.member.fragment.BasicInfoFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改信息
 */
public class EditInfoActivity extends BaseActivity<EditInfoDelegate> {

    /**
     * The type is BasicInfoFragment.TYPE_USER when the intent has none.
     */
    int type;
    String title;
    PropertyInfo info;

    UserLogic userLogic;

    public static void start(Context context, int type, String title, PropertyInfo info) {
        Intent starter = new Intent(context, EditInfoActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("title", title);
        starter.putExtra("info", info);
        context.startActivity(starter);
    }

    @Override
    protected Class<EditInfoDelegate> getDelegateClass() {
        return EditInfoDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        type = getIntent().getIntExtra("type", BasicInfoFragment.TYPE_USER);
        title = getIntent().getStringExtra("title");
        // info must not be null, because setData and editDetailInfo both call getKey on it.
        info = (PropertyInfo) getIntent().getSerializableExtra("info");
        userLogic = findLogic(new UserLogic(this));
        viewDelegate.setData(title, info);

    }


    public void editDetailInfo(String content) {

        try {
            JSONObject requestData = new JSONObject();
            // The field name is the key with every "Value" removed. For example, nicknameValue
            // with content Tom gives {"nickname":"Tom"}.
            requestData.put(info.getKey().replace("Value", ""), content);
            viewDelegate.showProgress();
            // TYPE_USER goes to editDetailInfo. Every other type goes to spouseConditionEdit.
            if (type == BasicInfoFragment.TYPE_USER) {
                userLogic.editDetailInfo(requestData.toString());
            } else {
                userLogic.spouseConditionEdit(requestData.toString());
            }
        } catch (JSONException e) {
            // put runs before showProgress, so a JSON error leaves no progress indicator behind.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        switch (id) {
            case R.id.user_editDetailInfo:
                viewDelegate.hideProgress();

                // The screen closes after the user_editDetailInfo request succeeds.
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
                viewDelegate.showToast(errorMsg);
                break;
        }
    }
}
