/*
 * Finds the error icon and message views in the given root view and stores them on the delegate. A
 * view missing from the layout, or of the wrong type, makes the lookup fail with the field named
 * in the message.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class ErrorCheckoutDelegate_ViewBinding implements Unbinder {
  private ErrorCheckoutDelegate target;

  public ErrorCheckoutDelegate_ViewBinding(ErrorCheckoutDelegate target, View source) {
    this.target = target;

    target.iv_error_icon = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'iv_error_icon'", ImageView.class);
    target.tv_error_info = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tv_error_info'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorCheckoutDelegate target = this.target;
    // Nulling target first means any second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_error_icon = null;
    target.tv_error_info = null;
  }
}
