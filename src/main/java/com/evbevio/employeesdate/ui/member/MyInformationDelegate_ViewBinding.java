/*
 * Connects MyInformationDelegate to its layout: the constructor looks up each view by id in the
 * given root and stores it in the delegate's matching field, and unbind clears those fields again.
 * The delegate's field names and types must match what is looked up here.
 */
package com.evbevio.employeesdate.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;

/**
 * Holds the delegate only between construction and unbind, so the views can be released
 * afterwards.
 */
public class MyInformationDelegate_ViewBinding implements Unbinder {
  private MyInformationDelegate target;

  public MyInformationDelegate_ViewBinding(MyInformationDelegate target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name appears in that error message.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llNewTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_new, "field 'llNewTitle'", LinearLayout.class);
    target.rlOldTitle = Utils.findRequiredViewAsType(source, R.id.rl_title_old, "field 'rlOldTitle'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvHeadState = Utils.findRequiredViewAsType(source, R.id.tv_head_state, "field 'tvHeadState'", TextView.class);
    target.tvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tv_photo_hint, "field 'tvPhotoHint'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_info_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.recycler_info_label, "field 'rvLabel'", RecyclerView.class);
    target.tvSaid = Utils.findRequiredViewAsType(source, R.id.tv_said, "field 'tvSaid'", TextView.class);
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tvAboutMe'", TextView.class);
    target.rgMineInfo = Utils.findRequiredViewAsType(source, R.id.rg_member_info, "field 'rgMineInfo'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    target.tvCheckMsg = Utils.findRequiredViewAsType(source, R.id.tv_checkMsg, "field 'tvCheckMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInformationDelegate target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.llNewTitle = null;
    target.rlOldTitle = null;
    target.tvSubmit = null;
    target.llPhoto = null;
    target.ivHead = null;
    target.tvHeadState = null;
    target.tvPhotoHint = null;
    target.rvPhoto = null;
    target.rvLabel = null;
    target.tvSaid = null;
    target.tvAboutMe = null;
    target.rgMineInfo = null;
    target.viewPager = null;
    target.rlHint = null;
    target.tvCheckMsg = null;
  }
}
