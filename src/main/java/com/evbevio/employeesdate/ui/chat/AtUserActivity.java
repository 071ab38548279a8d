/*
 * Shows a group's members so one can be picked for an @mention. The group id travels in the
 * "userId" extra, and onCreate asks UserLogic for the member list. The success callback for
 * R.id.user_groupsMember passes a non-empty list to AtUserDelegate for display. The no-argument
 * start puts no extra, so the request then gets a null group id.
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

/**
 * 群聊@列表
 */
public class AtUserActivity extends BaseActivity<AtUserDelegate> {

    UserLogic userLogic;

    public static void start(Context context) {
        Intent intent = new Intent(context, AtUserActivity.class);
        context.startActivity(intent);
    }

    //跳转到群聊@列表
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, AtUserActivity.class);
        intent.putExtra("userId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected Class<AtUserDelegate> getDelegateClass() {
        return AtUserDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String groupId = getIntent().getStringExtra("userId");
        userLogic = findLogic(new UserLogic(this));
        // The result comes back asynchronously through onSuccess with id R.id.user_groupsMember;
        // the second argument 0 is passed as-is.
        userLogic.groupsMember(groupId, 0);
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        if (id == R.id.user_groupsMember) {
            List<GroupsMemberRes> list = (List<GroupsMemberRes>) result;
            // An empty result is ignored, so the delegate keeps whatever list it already shows,
            // which is none on first load.
            if (list.size() > 0) {
                viewDelegate.setData(list);
            }
        }
    }

    @Override
    protected void onFailure(int id, Object result, String code, String msg) {
        super.onFailure(id, result, code, msg);
    }

}
