/*
 * Opens the interaction wall for one group, passing its id in the "groupId" extra that
 * InteractionWallDelegate reads, with the base class's immersive bar mode turned on.
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

public class InteractionWallActivity extends BaseActivity<InteractionWallDelegate> {
    public static void start(Context context,String groupId){
        Intent intent=new Intent(context,InteractionWallActivity.class);
        intent.putExtra("groupId",groupId);
        context.startActivity(intent);
    }

    @Override
    protected Class<InteractionWallDelegate> getDelegateClass() {
        return InteractionWallDelegate.class;
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }
}
