/*
 * Binds the views of a MemberDetailDelegate layout onto the delegate's fields and sends taps on
 * three of them to its onViewClicked. The constructor looks up each view by id in the source view
 * and casts it to the field's type. Butterknife's Utils throws if a required id is missing or has
 * the wrong type, so the layout must contain every id listed here. The views that get click
 * listeners are kept in private fields so that unbind can detach the listeners later. unbind
 * clears everything once, and a second call throws.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class MemberDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the delegate's fields; it is nulled there, which marks the bindings
   * as cleared.
   */
  private MemberDetailDelegate target;

  /**
   * iv_follow is both a field and a click source, and this reference lets unbind remove its
   * listener.
   */
  private View ivFollowView;

  /**
   * iv_black_back is not stored on the target, so this field is the only handle unbind has for
   * detaching its listener.
   */
  private View ivBlackBackView;

  private View ivSendView;

  public MemberDetailDelegate_ViewBinding(final MemberDetailDelegate target, View source) {
    this.target = target;

    target.llBlack = Utils.findRequiredViewAsType(source, R.id.ll_black, "field 'llBlack'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tvAboutMe'", TextView.class);
    target.vpHeaderIcon = Utils.findRequiredViewAsType(source, R.id.vp_header_icon, "field 'vpHeaderIcon'", ViewPager2.class);
    target.rvInfoPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_info_photo, "field 'rvInfoPhoto'", RecyclerView.class);
    target.rvBasic = Utils.findRequiredViewAsType(source, R.id.rv_basic, "field 'rvBasic'", RecyclerView.class);
    target.rvRecommendProperties = Utils.findRequiredViewAsType(source, R.id.rv_recommend_properties, "field 'rvRecommendProperties'", RecyclerView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.rvRequirement = Utils.findRequiredViewAsType(source, R.id.rv_requirement, "field 'rvRequirement'", RecyclerView.class);
    // Looked up once as a plain View, so the same instance is cast into the field and also given
    // the listener; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    ivFollowView = view;
    // The debouncing listener collapses a burst of rapid taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the tapped view, so onViewClicked must tell them apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.llCertificationSafe = Utils.findRequiredViewAsType(source, R.id.ll_certification_safe, "field 'llCertificationSafe'", LinearLayout.class);
    target.tvAuthTitle = Utils.findRequiredViewAsType(source, R.id.tv_auth_title, "field 'tvAuthTitle'", TextView.class);
    target.rvCertification = Utils.findRequiredViewAsType(source, R.id.rv_certification, "field 'rvCertification'", RecyclerView.class);
    // Bound only for its click, with no field on the delegate.
    view = Utils.findRequiredView(source, R.id.iv_black_back, "method 'onViewClicked'");
    ivBlackBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberDetailDelegate target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and call
    // setOnClickListener on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.llBlack = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivAuthentication = null;
    target.tvMotto = null;
    target.tvAboutMe = null;
    target.vpHeaderIcon = null;
    target.rvInfoPhoto = null;
    target.rvBasic = null;
    target.rvRecommendProperties = null;
    target.rvLabel = null;
    target.rvRequirement = null;
    target.ivFollow = null;
    target.toolbarTitle = null;
    target.llCertificationSafe = null;
    target.tvAuthTitle = null;
    target.rvCertification = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer keep the delegate reachable.
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    ivBlackBackView.setOnClickListener(null);
    ivBlackBackView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
