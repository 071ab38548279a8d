/*
 * Binds a VerifyAccountDelegate's eight view fields (six TextViews, a RecyclerView and the
 * code-verify layout) to views found under a source view. It also sends clicks on three layouts
 * (code, email and identity verify) to the delegate's single onViewClicked method. The constructor
 * does all lookups and listener wiring at once. unbind() reverses it, nulling the fields and
 * detaching each listener, and a second call throws IllegalStateException.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class VerifyAccountDelegate_ViewBinding implements Unbinder {
  /**
   * Used by unbind() as a cleared flag: non-null until the first unbind, then null.
   */
  private VerifyAccountDelegate target;

  /**
   * Holds the email-verify layout only so unbind() can detach its listener; the delegate has no
   * field for it.
   */
  private View view7f090184;

  private View view7f090185;

  private View view7f090186;

  /**
   * Each lookup throws, naming the quoted field or method, if the view is absent or has the wrong
   * type. A failure aborts the constructor and leaves later fields unassigned.
   */
  public VerifyAccountDelegate_ViewBinding(final VerifyAccountDelegate target, View source) {
    this.target = target;

    target.tv_verify_type1 = Utils.findRequiredViewAsType(source, R.id.tv_verify_type1, "field 'tv_verify_type1'", TextView.class);
    target.tv_verify_type1_desc = Utils.findRequiredViewAsType(source, R.id.tv_verify_type1_desc, "field 'tv_verify_type1_desc'", TextView.class);
    target.tv_verify_type2 = Utils.findRequiredViewAsType(source, R.id.tv_verify_type2, "field 'tv_verify_type2'", TextView.class);
    target.tv_verify_type2_desc = Utils.findRequiredViewAsType(source, R.id.tv_verify_type2_desc, "field 'tv_verify_type2_desc'", TextView.class);
    target.tv_verify_type3 = Utils.findRequiredViewAsType(source, R.id.tv_verify_type3, "field 'tv_verify_type3'", TextView.class);
    target.tv_verify_type3_desc = Utils.findRequiredViewAsType(source, R.id.tv_verify_type3_desc, "field 'tv_verify_type3_desc'", TextView.class);
    target.rv_verify_desc = Utils.findRequiredViewAsType(source, R.id.rv_verify_desc, "field 'rv_verify_desc'", RecyclerView.class);
    // The code-verify layout is both a field and a click target, so it is looked up once as a View
    // and then cast, instead of being found twice.
    view7f090185 = Utils.findRequiredView(source, R.id.ll_code_verify, "field 'll_code_verify' and method 'onViewClicked'");
    target.ll_code_verify = Utils.castView(view7f090185, R.id.ll_code_verify, "field 'll_code_verify'", LinearLayout.class);
    // The debouncing listener stops rapid repeat taps from reaching onViewClicked more than once.
    view7f090185.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three layouts share one handler, so onViewClicked must tell them apart by the passed
    // view's id.
    view7f090184 = Utils.findRequiredView(source, R.id.ll_email_verify, "method 'onViewClicked'");
    view7f090184.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f090186 = Utils.findRequiredView(source, R.id.ll_identity_verify, "method 'onViewClicked'");
    view7f090186.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyAccountDelegate target = this.target;
    // Reading and clearing target first means a repeated unbind fails before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_verify_type1 = null;
    target.tv_verify_type1_desc = null;
    target.tv_verify_type2 = null;
    target.tv_verify_type2_desc = null;
    target.tv_verify_type3 = null;
    target.tv_verify_type3_desc = null;
    target.rv_verify_desc = null;
    target.ll_code_verify = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the delegate after unbinding.
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
  }
}
