/*
 * Connects CompanyInfoDelegate to its layout. The constructor assigns all six view fields from the
 * source view and attaches a click listener to the position row. unbind clears the fields and
 * detaches that listener. Like the other bindings it refuses a second call.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class CompanyInfoDelegate_ViewBinding implements Unbinder {
  private CompanyInfoDelegate target;

  private View view2131231279;

  public CompanyInfoDelegate_ViewBinding(final CompanyInfoDelegate target, View source) {
    this.target = target;

    View view;
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tvCompanyPosition = Utils.findRequiredViewAsType(source, R.id.tv_company_position, "field 'tvCompanyPosition'", TextView.class);
    // One lookup serves both the llCompanyPosition field and the click listener. castView checks
    // that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_company_position, "field 'llCompanyPosition' and method 'onViewClicked'");
    target.llCompanyPosition = Utils.castView(view, R.id.ll_company_position, "field 'llCompanyPosition'", LinearLayout.class);
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The delegate's handler takes no parameter, so the clicked view isn't forwarded.
        target.onViewClicked();
      }
    });
    target.etCompanyIndustry = Utils.findRequiredViewAsType(source, R.id.et_company_industry, "field 'etCompanyIndustry'", EditText.class);
    target.etCompanyType = Utils.findRequiredViewAsType(source, R.id.et_company_type, "field 'etCompanyType'", EditText.class);
    target.etCompanyDes = Utils.findRequiredViewAsType(source, R.id.et_company_des, "field 'etCompanyDes'", EditText.class);
  }

  @Override
  public void unbind() {
    CompanyInfoDelegate target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.tvCompanyPosition = null;
    target.llCompanyPosition = null;
    target.etCompanyIndustry = null;
    target.etCompanyType = null;
    target.etCompanyDes = null;

    // Detaching the listener stops clicks from reaching a delegate whose view fields are now null.
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
  }
}
