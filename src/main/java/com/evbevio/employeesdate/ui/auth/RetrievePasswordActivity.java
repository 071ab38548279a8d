/*
 * Opens the password screen, passing a mode and a content type as extras that its delegate
 * forwards to the retrieve fragment.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordDelegate> {

    /**
     * These are the mode values for the type extra; a missing extra is read as TYPE_RESET.
     */
    public static int TYPE_EDIT = 1;
    public static int TYPE_RESET = 0;

    public static void start(Context context, int type, String contentType) {
        Intent intent = new Intent(context, RetrievePasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("contentType", contentType);
        context.startActivity(intent);
    }

    @Override
    protected Class<RetrievePasswordDelegate> getDelegateClass() {
        return RetrievePasswordDelegate.class;
    }
}
