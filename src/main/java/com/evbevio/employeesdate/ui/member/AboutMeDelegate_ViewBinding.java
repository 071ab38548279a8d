/*
 * Connects AboutMeDelegate to its inflated layout. The constructor finds the edit field and both
 * buttons in the source view and assigns the field. Both buttons route clicks to onViewClicked
 * with the clicked view, and the delegate branches on its id. unbind removes the listeners and
 * clears every reference. It may run only once.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class AboutMeDelegate_ViewBinding implements Unbinder {
  private AboutMeDelegate target;

  /**
   * Holds the template button so unbind can detach its listener.
   */
  private View view2131231893;

  /**
   * Holds the save button for the same reason.
   */
  private View view2131231875;

  public AboutMeDelegate_ViewBinding(final AboutMeDelegate target, View source) {
    this.target = target;

    View view;
    target.etAbout = Utils.findRequiredViewAsType(source, R.id.et_about, "field 'etAbout'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_template, "method 'onViewClicked'");
    view2131231893 = view;
    // DebouncingOnClickListener forwards a click to doClick and drops repeated taps that arrive
    // right after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131231875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeDelegate target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAbout = null;

    view2131231893.setOnClickListener(null);
    view2131231893 = null;
    view2131231875.setOnClickListener(null);
    view2131231875 = null;
  }
}
