/*
 * The constructor looks up each view in source, assigning the delegate's fields as it goes. It
 * wires every clickable view to the same onViewClicked, so the delegate tells them apart by id.
 * tv_send_code and iv_check are both fields and click targets, so each is found once and then
 * cast. Each clickable view is also kept in a field here, so unbind can detach its listener.
 */
package com.evbevio.employeesdate.ui.auth.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

/**
 * Binds RegisterDelegate's eleven fields and eight clickable views. unbind() undoes all of it and
 * may run only once.
 */
public class RegisterDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind() runs; its null value is what makes a second unbind throw.
   */
  private RegisterDelegate target;

  /**
   * Each of these fields holds one click target for unbind(). Six of them have no matching field
   * in the delegate.
   */
  private View view7f090286;

  private View view7f090396;

  private View view7f090204;

  private View view7f090392;

  private View view7f090688;

  private View view7f0906e9;

  private View view7f0903f9;

  private View view7f0a00cd;

  /**
   * Lookups run in order. The first missing or wrongly typed view throws with its quoted
   * description, leaving later fields unassigned and later listeners unset.
   */
  public RegisterDelegate_ViewBinding(final RegisterDelegate target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainerMobile = Utils.findRequiredViewAsType(source, R.id.ll_container_mobile, "field 'llContainerMobile'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view7f090392 = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view7f090392, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    // RegisterDelegate handles this tap only when the number is non-empty, then asks its fragment
    // to send the code.
    view7f090392.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    // The delegate reads ivCheck's selected state at submit; its own click handler flips that
    // state.
    view7f090396 = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view7f090396, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view7f090396.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are layout-only fields with no listeners.
    target.ll_register_root = Utils.findRequiredViewAsType(source, R.id.ll_register_root, "field 'll_register_root'", LinearLayout.class);
    target.ll_company_name = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'll_company_name'", LinearLayout.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    // These views only receive clicks, and the delegate keeps no field for them.
    view7f090286 = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    view7f090286.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap here runs the delegate's ordered form checks before registering.
    view7f0906e9 = Utils.findRequiredView(source, R.id.register_button, "method 'onViewClicked'");
    view7f0906e9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Agreement and privacy both lead to config(), differing only in the isAgreement value set
    // first.
    view7f090688 = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view7f090688.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0903f9 = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view7f0903f9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login link and the back arrow both just finish the activity.
    view7f090204 = Utils.findRequiredView(source, R.id.tv_register_login, "method 'onViewClicked'");
    view7f090204.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the code-register screen and finishes the current one.
    view7f0a00cd = Utils.findRequiredView(source, R.id.ll_register_code, "method 'onViewClicked'");
    view7f0a00cd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDelegate target = this.target;
    // Clearing this.target before anything else makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the delegate's view fields read null, so its code must not touch them once
    // unbound.
    target.tvTitle = null;
    target.llContainerMobile = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etLoginPassword = null;
    target.etSurePassword = null;
    target.ivCheck = null;
    target.ll_register_root = null;
    target.ll_company_name = null;
    target.et_company_name = null;

    // Each listener is detached before its reference is dropped, so later taps no longer reach the
    // delegate.
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f090688.setOnClickListener(null);
    view7f090688 = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
  }
}
