/*
 * Backs the per-user "more" screen. On create it loads the current blacklist so the delegate can
 * set its switch, and it forwards the delegate's block and unblock taps to the server. Only the
 * blacklist load has a success branch. A failure of either call hides progress and shows the
 * server message.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

public class MoreActivity extends BaseActivity<MoreDelegate> {
    UserLogic userLogic;

    /**
     * Sends no userId extra, so the delegate's userId is null.
     */
    public static void start(Context c) {
        Intent intent = new Intent(c, MoreActivity.class);
        c.startActivity(intent);
    }

    public static void start(Context c, String userId) {
        Intent intent = new Intent(c, MoreActivity.class);
        intent.putExtra("userId", userId);
        c.startActivity(intent);
    }

    @Override
    protected Class<MoreDelegate> getDelegateClass() {
        return MoreDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic = findLogic(new UserLogic(this));
        request();
    }

    /**
     * The reply arrives under user_blacklist as a list of user ids, which is handed to setIds.
     */
    public void request() {
        userLogic.blacklist();
    }

    /**
     * The delegate passes type "1" when the switch is turned on and "0" when it is turned off.
     */
    public void blacklistControl(String type, String userId) {
        userLogic.blacklistControl(type, userId);
    }

    @Override
    protected void onSuccess(int reqCode, Object data, String code) {
        super.onSuccess(reqCode, data, code);
        switch (reqCode) {
            case R.id.user_blacklist:
                List<String> ids = (List<String>) data;
                viewDelegate.setIds(ids);
                break;
        }
    }

    @Override
    protected void onFailure(int reqCode, Object data, String err, String msg) {
        super.onFailure(reqCode, data, err, msg);
        switch (reqCode) {
            case R.id.user_blacklist:
            case R.id.user_blacklistControl:
                viewDelegate.hideProgress();
                viewDelegate.showToast(msg);
                break;
        }
    }
}
