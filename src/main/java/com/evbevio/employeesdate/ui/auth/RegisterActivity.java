package com.evbevio.employeesdate.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

/**
 * Hosts RegisterDelegate, which hands the "type" extra on to its RegisterFragment.
 */
public class RegisterActivity extends BaseActivity<RegisterDelegate> {

    /**
     * type is "phone" or "email" (the TYPE_MOBILE / TYPE_EMAIL constants of the delegates).
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected Class<RegisterDelegate> getDelegateClass() {
        return RegisterDelegate.class;
    }
}
