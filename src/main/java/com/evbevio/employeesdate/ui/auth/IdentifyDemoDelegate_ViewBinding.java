/*
 * Butter Knife view binding for IdentifyDemoDelegate. The constructor finds the WebView by id in
 * the source view and assigns it to the target's field; unbind clears that field again.
 */
package com.evbevio.employeesdate.ui.auth;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class IdentifyDemoDelegate_ViewBinding implements Unbinder {
  private IdentifyDemoDelegate target;

  public IdentifyDemoDelegate_ViewBinding(IdentifyDemoDelegate target, View source) {
    this.target = target;

    // The view is required, so a layout without this id throws at bind time instead of leaving the
    // field null.
    target.web_identify_demo = Utils.findRequiredViewAsType(source, R.id.web_identify_demo, "field 'web_identify_demo'", WebView.class);
  }

  @Override
  public void unbind() {
    IdentifyDemoDelegate target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_identify_demo = null;
  }
}
