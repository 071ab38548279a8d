/*
 * Connects AccountCancelDelegate to its inflated layout: the constructor looks up the title text
 * and checkbox by id, stores them in the delegate's fields, and routes clicks on three views to
 * onViewClicked; unbind reverses all of it and may run only once.
 */
package com.evbevio.employeesdate.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class AccountCancelDelegate_ViewBinding implements Unbinder {
  private AccountCancelDelegate target;

  private View viewIvCheck;

  private View viewTvConfirm;

  private View viewTvCancellation;

  public AccountCancelDelegate_ViewBinding(final AccountCancelDelegate target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTitleText'", TextView.class);
    // The checkbox is both a bound field and a click source, so the raw view is kept for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    viewIvCheck = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession; accepted
    // ones are forwarded with the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onViewClicked'");
    viewTvCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelDelegate target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.ivCheck = null;

    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvCancellation.setOnClickListener(null);
    viewTvCancellation = null;
  }
}
