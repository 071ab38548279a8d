/*
 * Wires ChangeAccountDelegate to its inflated layout: the constructor looks up fifteen plain
 * fields by id plus three views that also get click listeners, all forwarding to onViewClicked,
 * and unbind nulls every field and detaches those listeners.
 */
package com.evbevio.employeesdate.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class ChangeAccountDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind; unbind uses it to detect repeat
   * calls.
   */
  private ChangeAccountDelegate target;

  /**
   * Raw references to the three clickable views, held so unbind can remove their listeners.
   */
  private View viewTvSendCode;

  private View viewTvSure;

  private View viewLlSure;

  public ChangeAccountDelegate_ViewBinding(final ChangeAccountDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when an id is missing from the
    // layout or has another type, so the layout must contain every one of these views.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tvTipText'", TextView.class);
    target.llTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'llTopLayout'", LinearLayout.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
    target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tvAccountTip'", TextView.class);
    target.tvAccountText = Utils.findRequiredViewAsType(source, R.id.tv_account_text, "field 'tvAccountText'", TextView.class);
    target.llMobileSet = Utils.findRequiredViewAsType(source, R.id.ll_mobile_set, "field 'llMobileSet'", LinearLayout.class);
    target.etMobileSet = Utils.findRequiredViewAsType(source, R.id.et_mobile_set, "field 'etMobileSet'", EditText.class);
    target.llEmailSet = Utils.findRequiredViewAsType(source, R.id.ll_email_set, "field 'llEmailSet'", LinearLayout.class);
    target.etEmailSet = Utils.findRequiredViewAsType(source, R.id.et_email_set, "field 'etEmailSet'", EditText.class);
    target.llContainerMobile = Utils.findRequiredViewAsType(source, R.id.ll_container_mobile, "field 'llContainerMobile'", LinearLayout.class);
    target.etMobileNew = Utils.findRequiredViewAsType(source, R.id.et_mobile_new, "field 'etMobileNew'", EditText.class);
    target.llContainerEmail = Utils.findRequiredViewAsType(source, R.id.ll_container_email, "field 'llContainerEmail'", LinearLayout.class);
    target.etEmailNew = Utils.findRequiredViewAsType(source, R.id.et_email_new, "field 'etEmailNew'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The send-code button needs both a typed field and a click listener, so the view is found
    // once, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly; accepted
    // clicks pass the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sure and ll_sure share one handler case, so either control submits the form.
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    viewLlSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAccountDelegate target = this.target;
    // A second unbind throws here instead of failing on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.tvTipText = null;
    target.llTopLayout = null;
    target.ivTypeIcon = null;
    target.tvAccountTip = null;
    target.tvAccountText = null;
    target.llMobileSet = null;
    target.etMobileSet = null;
    target.llEmailSet = null;
    target.etEmailSet = null;
    target.llContainerMobile = null;
    target.etMobileNew = null;
    target.llContainerEmail = null;
    target.etEmailNew = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvSure = null;
    target.llSure = null;

    // Listeners are detached so the views no longer hold the anonymous classes, which capture the
    // delegate.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewLlSure.setOnClickListener(null);
    viewLlSure = null;
  }
}
