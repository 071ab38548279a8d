/*
 * Label-editing screen. On create it shows progress and requests the user's label info, which the
 * delegate puts in its list. The delegate's save button calls labelEdit with its label list. A
 * successful save closes the screen, and a failure of either request hides progress and shows the
 * server message.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.LabelInfos;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

public class LabelListActivity extends BaseActivity<LabelListDelegate> {

    UserLogic userLogic;

    public static void start(Context c) {
        c.startActivity(new Intent(c, LabelListActivity.class));
    }

    @Override
    protected Class<LabelListDelegate> getDelegateClass() {
        return LabelListDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic = findLogic(new UserLogic(this));
        viewDelegate.showProgress();
        userLogic.labelInfo();
    }

    /**
     * Called from the delegate's save button; the reply arrives as user_labelEdit, and success
     * finishes the activity.
     */
    public void labelEdit(List<String> list) {
        viewDelegate.showProgress();
        userLogic.labelEdit(list);
    }

    @Override
    protected void onSuccess(int reqCode, Object data, String code) {
        super.onSuccess(reqCode, data, code);
        switch (reqCode) {
            case R.id.user_labelEdit:
                viewDelegate.hideProgress();
                finish();
                break;
            case R.id.user_labelInfo:
                viewDelegate.hideProgress();
                // The labelInfo reply is expected to be a list of LabelInfos; the cast is
                // unchecked.
                List<LabelInfos> infos = (List<LabelInfos>) data;
                viewDelegate.setList(infos);
                break;
        }
    }

    @Override
    protected void onFailure(int reqCode, Object data, String err, String msg) {
        super.onFailure(reqCode, data, err, msg);
        switch (reqCode) {
            case R.id.user_labelEdit:
            case R.id.user_labelInfo:
                viewDelegate.hideProgress();
                viewDelegate.showToast(msg);
                break;
        }
    }
}
