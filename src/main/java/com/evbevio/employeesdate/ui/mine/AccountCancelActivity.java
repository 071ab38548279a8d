/*
 * Opens the account-cancellation screen: the static start launches this activity from any Context,
 * and getDelegateClass hands the screen's view work to AccountCancelDelegate.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

public class AccountCancelActivity extends BaseActivity<AccountCancelDelegate> {
    public static void start(Context ac) {
        Intent intent = new Intent(ac, AccountCancelActivity.class);
        ac.startActivity(intent);
    }

    @Override
    protected Class<AccountCancelDelegate> getDelegateClass() {
        return AccountCancelDelegate.class;
    }
}
