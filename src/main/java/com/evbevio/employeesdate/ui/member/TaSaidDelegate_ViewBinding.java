/*
 * Connects a TaSaidDelegate to its inflated layout. The constructor finds the edit box and both
 * buttons in source and routes both buttons' clicks to onViewClicked. unbind undoes this, and the
 * two View fields keep the buttons so their listeners can be removed.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class TaSaidDelegate_ViewBinding implements Unbinder {
  private TaSaidDelegate target;

  private View view7f080495;

  private View view7f080483;

  public TaSaidDelegate_ViewBinding(final TaSaidDelegate target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, so the layout must contain these
    // views.
    target.etSaid = Utils.findRequiredViewAsType(source, R.id.et_said, "field 'etSaid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_template, "method 'onViewClicked'");
    view7f080495 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f080483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaSaidDelegate target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSaid = null;

    view7f080495.setOnClickListener(null);
    view7f080495 = null;
    view7f080483.setOnClickListener(null);
    view7f080483 = null;
  }
}
