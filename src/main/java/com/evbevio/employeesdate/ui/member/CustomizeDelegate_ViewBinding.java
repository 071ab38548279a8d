/*
 * Connects CustomizeDelegate to its layout. The constructor assigns the spinner and the occupation
 * field and sends save-button clicks to onViewClicked with the clicked view. unbind clears both
 * fields and detaches the listener. It may run only once.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class CustomizeDelegate_ViewBinding implements Unbinder {
  private CustomizeDelegate target;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view2131231875;

  public CustomizeDelegate_ViewBinding(final CustomizeDelegate target, View source) {
    this.target = target;

    View view;
    target.spinnerIndustry = Utils.findRequiredViewAsType(source, R.id.spinner_industry, "field 'spinnerIndustry'", Spinner.class);
    target.etOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'etOccupation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131231875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and the delegate checks its id before saving.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeDelegate target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerIndustry = null;
    target.etOccupation = null;

    view2131231875.setOnClickListener(null);
    view2131231875 = null;
  }
}
