/*
 * Hosts the list screen; start puts the given type under the "type" extra, which
 * ActivityListDelegate reads to choose between a group-chat list and an activity list.
 */
package com.evbevio.employeesdate.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

public class ActivityListActivity extends BaseActivity<ActivityListDelegate> {

    public static void start(Context context, String type){
        Intent intent = new Intent(context, ActivityListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected Class<ActivityListDelegate> getDelegateClass() {
        return ActivityListDelegate.class;
    }

}
