/*
 * Connects a VerifyDelegate to its inflated layout. The constructor finds four display views and
 * the refresh button in source and sends debounced refresh clicks to onViewClicked. unbind clears
 * the fields and the listener. The refresh button is both a field and a click target, so it is
 * found once, then cast, and view7f080421 keeps it for unbind.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class VerifyDelegate_ViewBinding implements Unbinder {
  private VerifyDelegate target;

  private View view7f080421;

  public VerifyDelegate_ViewBinding(final VerifyDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.tvCheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_title, "field 'tvCheckTitle'", TextView.class);
    target.ivCheckResultImage = Utils.findRequiredViewAsType(source, R.id.iv_check_result_image, "field 'ivCheckResultImage'", ImageView.class);
    target.tvCheckResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_result_title, "field 'tvCheckResultTitle'", TextView.class);
    target.tvCheckResultContent = Utils.findRequiredViewAsType(source, R.id.tv_check_result_content, "field 'tvCheckResultContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_result_refresh, "field 'tv_check_result_refresh' and method 'onViewClicked'");
    target.tv_check_result_refresh = Utils.castView(view, R.id.tv_check_result_refresh, "field 'tv_check_result_refresh'", TextView.class);
    view7f080421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyDelegate target = this.target;
    // A second call throws. After unbind the delegate's view fields are null, so delegate code
    // that touches them throws NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckTitle = null;
    target.ivCheckResultImage = null;
    target.tvCheckResultTitle = null;
    target.tvCheckResultContent = null;
    target.tv_check_result_refresh = null;

    view7f080421.setOnClickListener(null);
    view7f080421 = null;
  }
}
