/*
 * Shows an error message handed in by the caller: start() puts the text under the "message" extra,
 * and onCreate copies that extra into the delegate's error text view.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.base.framework.BaseActivity;

public class ErrorCheckoutActivity extends BaseActivity<ErrorCheckoutDelegate> {

  public static void start(Context context, String message) {
    Intent intent = new Intent(context, ErrorCheckoutActivity.class);
    intent.putExtra("message", message);
    context.startActivity(intent);
  }

  @Override
  protected Class<ErrorCheckoutDelegate> getDelegateClass() {
    return ErrorCheckoutDelegate.class;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    viewDelegate.tv_error_info.setText(getIntent().getStringExtra("message"));
  }
}
