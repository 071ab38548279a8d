/*
 * Gives the common title-bar frame its error-checkout layout and holds the icon and message views
 * that the binding fills and the activity writes to.
 */
package com.evbevio.employeesdate.ui.member;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class ErrorCheckoutDelegate extends CommonTitleBarDelegate {

  @Override
  protected int getContentLayoutId() {
    return R.layout.layout_error_checkout;
  }

  @BindView(R.id.iv_error_icon)
  ImageView iv_error_icon;
  @BindView(R.id.tv_error_info)
  TextView tv_error_info;
}
