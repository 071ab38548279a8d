/*
 * Connects BottomSearchDelegate to its inflated layout. The constructor looks up the filter
 * container and three buttons, failing if any of them is missing. It routes each button's click to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which drops a click that arrives
 * right after another, so a quick double tap does not confirm twice. unbind releases the field and
 * the listeners, and may be called only once.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class BottomSearchDelegate_ViewBinding implements Unbinder {
  private BottomSearchDelegate target;

  /**
   * Kept only so unbind can detach this listener; the next two fields serve the same purpose for
   * the other buttons.
   */
  private View view7f0801cf;

  private View view7f080486;

  private View view7f080485;

  public BottomSearchDelegate_ViewBinding(final BottomSearchDelegate target, View source) {
    this.target = target;

    View view;
    target.llFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'llFilterContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onViewClicked'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_reset, "method 'onViewClicked'");
    view7f080486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_click, "method 'onViewClicked'");
    view7f080485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomSearchDelegate target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFilterContainer = null;

    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f080486.setOnClickListener(null);
    view7f080486 = null;
    view7f080485.setOnClickListener(null);
    view7f080485 = null;
  }
}
