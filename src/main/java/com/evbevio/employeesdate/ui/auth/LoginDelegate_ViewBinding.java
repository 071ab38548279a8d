/*
 * Connects a LoginDelegate to its inflated view tree. The constructor looks up the login views by
 * id, stores five of them in the delegate's fields, and attaches click listeners to eight views.
 * Every listener forwards to the delegate's single onViewClicked method. unbind may run once,
 * after the constructor; it clears those fields and detaches the listeners so the views stop
 * referring to the delegate.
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

public class LoginDelegate_ViewBinding implements Unbinder {
  /**
   * The delegate being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginDelegate target;

  /**
   * These view references exist only so unbind can remove the listeners set on them. Five of the
   * views have no field on the delegate.
   */
  private View ivEyeView;

  private View ivCheckView;

  private View loginButtonView;

  private View ivLeftBackView;

  private View tvFindPasswordView;

  private View tvRegisterView;

  private View tvPrivacyView;

  private View tvAgreementView;

  public LoginDelegate_ViewBinding(final LoginDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, quoting the
    // description string in the message. A layout missing any of these ids therefore fails here
    // rather than later with a null field.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    // The debouncing listener drops a repeat click that arrives before ButterKnife re-enables
    // clicks, so a fast double tap calls onViewClicked once. p0 is the clicked view; since all
    // eight listeners call the same method, the delegate has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    ivLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "method 'onViewClicked'");
    tvFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginDelegate target = this.target;
    // target is cleared before any other work, so a second call always finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.ivEye = null;
    target.ivCheck = null;
    target.loginButton = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // delegate reachable from the views.
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    tvFindPasswordView.setOnClickListener(null);
    tvFindPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
