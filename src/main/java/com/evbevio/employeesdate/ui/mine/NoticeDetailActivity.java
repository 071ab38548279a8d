/*
 * Opens a notice detail screen by putting the whole NoticeInfo in the intent; the delegate reads
 * it back and renders it, and the activity adds nothing beyond its base class.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.api.bean.NoticeInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailDelegate> {
    public static void start(Context c, NoticeInfo notice) {
        Intent starter = new Intent(c, NoticeDetailActivity.class);
        // The delegate reads this extra back with getSerializableExtra under the same "notice"
        // key.
        starter.putExtra("notice", notice);
        c.startActivity(starter);
    }

    @Override
    protected Class<NoticeDetailDelegate> getDelegateClass() {
        return NoticeDetailDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
