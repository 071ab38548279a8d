/*
 * Connects a SettingDelegate to its view tree: the constructor finds each required view by id,
 * fills the delegate's view fields and gives the twelve tappable views a debouncing listener that
 * forwards to onViewClicked. unbind undoes this exactly once, clearing the fields and removing
 * every listener.
 */
package com.evbevio.employeesdate.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class SettingDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that bindings are
   * already cleared.
   */
  private SettingDelegate target;

  /**
   * Each tappable view is also kept here so unbind can detach its listener after the delegate's
   * own fields have been nulled.
   */
  private View llIdentityAuthenticationView;

  private View tvVersionUpdateView;

  private View llChangePhoneView;

  private View llChangeEmailView;

  private View llCompanyInformationView;

  private View llChangePasswordView;

  private View llPrivacySettingsView;

  private View llServiceAgreementView;

  private View llServicePrivacyView;

  private View llAccountCancelView;

  private View llContactServiceView;

  private View tvLogoutView;

  public SettingDelegate_ViewBinding(final SettingDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast into the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_identity_authentication, "field 'llIdentityAuthentication' and method 'onViewClicked'");
    target.llIdentityAuthentication = Utils.castView(view, R.id.ll_identity_authentication, "field 'llIdentityAuthentication'", LinearLayout.class);
    llIdentityAuthenticationView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so a fast double tap cannot start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    target.tvCompanyInformation = Utils.findRequiredViewAsType(source, R.id.tv_company_information, "field 'tvCompanyInformation'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The version-update view is bound the same way: a field that setConfig shows or hides, and a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_version_update, "field 'tvVersionUpdate' and method 'onViewClicked'");
    target.tvVersionUpdate = Utils.castView(view, R.id.tv_version_update, "field 'tvVersionUpdate'", TextView.class);
    tvVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only receive clicks are not stored on the delegate; the private field here is
    // their only reference.
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "method 'onViewClicked'");
    llChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_email, "method 'onViewClicked'");
    llChangeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_information, "method 'onViewClicked'");
    llCompanyInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_settings, "method 'onViewClicked'");
    llPrivacySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_agreement, "method 'onViewClicked'");
    llServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_privacy, "method 'onViewClicked'");
    llServicePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_cancel, "method 'onViewClicked'");
    llAccountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_service, "method 'onViewClicked'");
    llContactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingDelegate target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the delegate from holding on to the released view tree.
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.tvEmailTitle = null;
    target.tvEmail = null;
    target.llIdentityAuthentication = null;
    target.tvAuthentication = null;
    target.tvCompanyInformation = null;
    target.tvContact = null;
    target.tvVersion = null;
    target.tvVersionUpdate = null;

    // Each listener captures target, so removing it stops the views from keeping the delegate
    // reachable.
    llIdentityAuthenticationView.setOnClickListener(null);
    llIdentityAuthenticationView = null;
    tvVersionUpdateView.setOnClickListener(null);
    tvVersionUpdateView = null;
    llChangePhoneView.setOnClickListener(null);
    llChangePhoneView = null;
    llChangeEmailView.setOnClickListener(null);
    llChangeEmailView = null;
    llCompanyInformationView.setOnClickListener(null);
    llCompanyInformationView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llPrivacySettingsView.setOnClickListener(null);
    llPrivacySettingsView = null;
    llServiceAgreementView.setOnClickListener(null);
    llServiceAgreementView = null;
    llServicePrivacyView.setOnClickListener(null);
    llServicePrivacyView = null;
    llAccountCancelView.setOnClickListener(null);
    llAccountCancelView = null;
    llContactServiceView.setOnClickListener(null);
    llContactServiceView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
