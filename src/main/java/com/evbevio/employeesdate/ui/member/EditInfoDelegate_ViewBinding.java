/*
 * Puts the delegate's info text field from the given root view into the delegate, and clears it on
 * unbind; unbind may run only once per binding.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class EditInfoDelegate_ViewBinding implements Unbinder {
  private EditInfoDelegate target;

  public EditInfoDelegate_ViewBinding(EditInfoDelegate target, View source) {
    this.target = target;

    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
  }

  @Override
  public void unbind() {
    EditInfoDelegate target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfo = null;
  }
}
