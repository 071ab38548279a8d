/*
 * Connects a PermissionTipDelegate to its inflated layout. The constructor finds each required
 * view by id and stores it in the delegate's fields. It also routes taps on the cancel and confirm
 * buttons to onViewClicked through debouncing listeners. unbind reverses this once, nulling the
 * fields and detaching the listeners.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class PermissionTipDelegate_ViewBinding implements Unbinder {
  private PermissionTipDelegate target;

  private View cancelView;
  private View okView;

  public PermissionTipDelegate_ViewBinding(final PermissionTipDelegate target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_permission_tip, "field 'tvTip'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.tv_permission_content, "field 'llContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_permission_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_permission_cancel, "field 'btCancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets a listener but no field, so okView is kept only so that unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.bt_permission_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionTipDelegate target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.llContent = null;
    target.btCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
