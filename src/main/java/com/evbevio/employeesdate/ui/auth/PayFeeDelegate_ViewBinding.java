/*
 * Binds the seven PayFeeDelegate fields to views found by id in the inflated layout. Clicks on
 * btn_pay reach onViewClicked through a debouncing listener that drops a fast repeat click. unbind
 * may be called once; it nulls those fields and detaches the listener so the button no longer
 * refers to the delegate.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class PayFeeDelegate_ViewBinding implements Unbinder {
  private PayFeeDelegate target;

  private View btnPayView;

  public PayFeeDelegate_ViewBinding(final PayFeeDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these ids fails at bind time rather than with a null field later.
    target.tv_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tv_remain_time'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    // Kept only so unbind can remove the listener from this view.
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb_pay_wx = Utils.findRequiredViewAsType(source, R.id.rb_pay_wx, "field 'rb_pay_wx'", RadioButton.class);
    target.rb_pay_zfb = Utils.findRequiredViewAsType(source, R.id.rb_pay_zfb, "field 'rb_pay_zfb'", RadioButton.class);
    target.tv_pay_desc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tv_pay_desc'", TextView.class);
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PayFeeDelegate target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remain_time = null;
    target.tv_pay_amount = null;
    target.btn_pay = null;
    target.rb_pay_wx = null;
    target.rb_pay_zfb = null;
    target.tv_pay_desc = null;
    target.tv_pay_title = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
