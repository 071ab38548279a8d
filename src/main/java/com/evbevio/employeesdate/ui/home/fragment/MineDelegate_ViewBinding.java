/*
 * Connects MineDelegate's annotated fields to views in an inflated layout and sends taps on twelve
 * views to onViewClicked. The constructor looks up every view by id and assigns the typed fields
 * on the target. It also attaches a debouncing click listener to each clickable view and keeps
 * that view in a field of its own. unbind undoes all of this exactly once: it nulls the target's
 * view fields and detaches every listener attached here, and a second call throws.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class MineDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MineDelegate target;

  /**
   * Clickable views are kept here rather than on the target, so unbind can remove their listeners.
   * This includes views the delegate has no field for, such as the settings icon and the row
   * layouts.
   */
  private View ivHeadView;
  private View ivAuthenticationView;
  private View ivCompanyRecommendView;
  private View ivTitleSettingView;
  private View llUserView;
  private View llISeenView;
  private View llSeenMeView;
  private View llAttentionMeView;
  private View llMeAttentionView;
  private View llMyFriendView;
  private View llMyActivitiesView;
  private View llEmotionalStateView;

  /**
   * Lookups run against source, which must contain every listed id. A missing view makes the
   * required lookup throw, with the description text naming the field or method involved.
   */
  public MineDelegate_ViewBinding(final MineDelegate target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once, then cast for the field and reused for the click listener, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHeadIcon' and method 'onViewClicked'");
    target.ivHeadIcon = Utils.castView(view, R.id.iv_head, "field 'ivHeadIcon'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call
    // onViewClicked twice and open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_authentication, "field 'ivAuthentication' and method 'onViewClicked'");
    target.ivAuthentication = Utils.castView(view, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    ivAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_recommend, "field 'ivCompanyRecommend' and method 'onViewClicked'");
    target.ivCompanyRecommend = Utils.castView(view, R.id.iv_company_recommend, "field 'ivCompanyRecommend'", ImageView.class);
    ivCompanyRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMineId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'tvMineId'", TextView.class);
    target.tvMineAge = Utils.findRequiredViewAsType(source, R.id.tv_mine_age, "field 'tvMineAge'", TextView.class);
    target.tvMineHeight = Utils.findRequiredViewAsType(source, R.id.tv_mine_height, "field 'tvMineHeight'", TextView.class);
    target.tvMineEducation = Utils.findRequiredViewAsType(source, R.id.tv_mine_education, "field 'tvMineEducation'", TextView.class);
    target.tvSeenMeNum = Utils.findRequiredViewAsType(source, R.id.tv_seen_me_num, "field 'tvSeenMeNum'", TextView.class);
    target.tvAttentionMeNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_me_num, "field 'tvAttentionMeNum'", TextView.class);
    target.tvISeenNum = Utils.findRequiredViewAsType(source, R.id.tv_i_seen_num, "field 'tvISeenNum'", TextView.class);
    target.tvMeAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_me_attention_num, "field 'tvMeAttentionNum'", TextView.class);
    target.photoRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_mine_photo, "field 'photoRecycler'", RecyclerView.class);
    // From here on, the views only carry the click handler. The delegate has no field for them, so
    // this class is the only holder of their references.
    view = Utils.findRequiredView(source, R.id.iv_title_setting, "method 'onViewClicked'");
    ivTitleSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_i_seen, "method 'onViewClicked'");
    llISeenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seen_me, "method 'onViewClicked'");
    llSeenMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention_me, "method 'onViewClicked'");
    llAttentionMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_attention, "method 'onViewClicked'");
    llMeAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_friend, "method 'onViewClicked'");
    llMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_activities, "method 'onViewClicked'");
    llMyActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emotional_state, "method 'onViewClicked'");
    llEmotionalStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the remaining lines can
    // still reach it.
    MineDelegate target = this.target;
    // A null target means unbind already ran, and a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the delegate stops holding the views.
    target.ivHeadIcon = null;
    target.tvMineName = null;
    target.ivAuthentication = null;
    target.ivCompanyRecommend = null;
    target.tvState = null;
    target.tvMineId = null;
    target.tvMineAge = null;
    target.tvMineHeight = null;
    target.tvMineEducation = null;
    target.tvSeenMeNum = null;
    target.tvAttentionMeNum = null;
    target.tvISeenNum = null;
    target.tvMeAttentionNum = null;
    target.photoRecycler = null;

    // Each stored view drops its listener, which references the target, and then the stored
    // reference is cleared.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivAuthenticationView.setOnClickListener(null);
    ivAuthenticationView = null;
    ivCompanyRecommendView.setOnClickListener(null);
    ivCompanyRecommendView = null;
    ivTitleSettingView.setOnClickListener(null);
    ivTitleSettingView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llISeenView.setOnClickListener(null);
    llISeenView = null;
    llSeenMeView.setOnClickListener(null);
    llSeenMeView = null;
    llAttentionMeView.setOnClickListener(null);
    llAttentionMeView = null;
    llMeAttentionView.setOnClickListener(null);
    llMeAttentionView = null;
    llMyFriendView.setOnClickListener(null);
    llMyFriendView = null;
    llMyActivitiesView.setOnClickListener(null);
    llMyActivitiesView = null;
    llEmotionalStateView.setOnClickListener(null);
    llEmotionalStateView = null;
  }
}
