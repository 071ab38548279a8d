/*
 * Connects CodeRegisterDelegate's annotated fields and its click method to the views under a given
 * root. Each id is looked up and cast, and the result is stored in the delegate. Seven ids also
 * get a DebouncingOnClickListener that forwards to onViewClicked. Views that receive a listener
 * are kept in fields so that unbind can detach them. unbind clears the delegate's view fields and
 * may run only once.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class CodeRegisterDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as cleared.
   */
  private CodeRegisterDelegate target;

  /**
   * Each of these seven View fields keeps one view that was given a click listener, so that unbind
   * can remove that listener.
   */
  private View view7f08048c;

  private View view7f0801cc;

  private View view7f080322;

  private View view7f080470;

  private View view7f080411;

  private View view7f080256;

  private View view7f080255;

  public CodeRegisterDelegate_ViewBinding(final CodeRegisterDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted description is used in that error.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click binding for this id.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f08048c = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards the view to
    // the delegate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and those below have only a click binding and no field in the delegate.
    view = Utils.findRequiredView(source, R.id.register_button, "method 'onViewClicked'");
    view7f080322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view7f080470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view7f080411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_mobile, "method 'onViewClicked'");
    view7f080256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_email, "method 'onViewClicked'");
    view7f080255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the delegate's fields be cleared after this.target is set to null.
    CodeRegisterDelegate target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The delegate's references are dropped so that the views are no longer reachable through it.
    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etLoginPassword = null;
    target.etSurePassword = null;
    target.etAuthCode = null;
    target.ivCheck = null;

    // Removing each listener stops a later click from calling into the delegate after unbind.
    view7f08048c.setOnClickListener(null);
    view7f08048c = null;
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
    view7f080322.setOnClickListener(null);
    view7f080322 = null;
    view7f080470.setOnClickListener(null);
    view7f080470 = null;
    view7f080411.setOnClickListener(null);
    view7f080411 = null;
    view7f080256.setOnClickListener(null);
    view7f080256 = null;
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
  }
}
