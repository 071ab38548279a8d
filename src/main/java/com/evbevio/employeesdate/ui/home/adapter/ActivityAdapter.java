/*
 * Feeds a RecyclerView whose first row is an image banner and whose other rows are activity items.
 * getItemCount adds one and getItem shifts positions down by one, so adapter position 0 maps to no
 * item and position n shows data item n-1. Setting banners replaces the list and rebinds
 * everything. Banner taps open a web page, a member profile or an activity detail, depending on
 * the banner's link value.
 */
package com.evbevio.employeesdate.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.api.bean.BannerInfo;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.activity.ActivityDetailActivity;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.home.fragment.ActivityDelegate;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.evbevio.employeesdate.ui.widget.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.MultiTypeAdapter;
import library.common.framework.ui.adapter.recyclerview.MultiTypeSupport;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

public class ActivityAdapter extends MultiTypeAdapter<Activity> {

  /**
   * Null until setBanners is called; while null the header row is bound with nothing.
   */
  List<BannerInfo> banners;

  public void setBanners(List<BannerInfo> banners) {
    this.banners = banners;
    notifyDataSetChanged();
  }

  public ActivityAdapter(Context context, MultiTypeSupport<Activity> support) {
    super(context, support);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    int type = getItemViewType(position);

    // Any view type other than ITEM_TYPE_ACTIVITY is bound as the banner row.
    if(type == ActivityDelegate.ITEM_TYPE_ACTIVITY){
      Activity item = getItem(position);
      setText(holder, R.id.tv_name, item.getActivityTitle());
      // An onlineState of 1 shows "in progress" and marks the label selected; every other value
      // shows "ended" unselected.
      setText(holder, R.id.tv_status, item.getOnlineState() == 1 ? "进行中" : "已结束");
      holder.findViewById(R.id.tv_status).setSelected(item.getOnlineState() == 1 ? true : false);
      setText(holder, R.id.tv_time, item.getOnTime() + " 至 " + item.getOffTime());
      setText(holder, R.id.tv_address, item.getActivityLocation());
      ImageUtils.displayRoundedCorners(mContext, item.getActivityThumbnail(), APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_activity), R.mipmap.bg_default_activity_item, R.mipmap.bg_default_activity_item);
    }else {
    // Each bind of the header resets the loader and images and restarts the banner, with slides
    // advancing every 3000 ms.
    if(banners != null){
      ((Banner) holder.findViewById(R.id.banner)).setImageLoader(new GlideImageLoader());
      ((Banner) holder.findViewById(R.id.banner)).setImages(banners);
      ((Banner) holder.findViewById(R.id.banner)).setDelayTime(3000);
      ((Banner) holder.findViewById(R.id.banner)).setIndicatorGravity(5);
      ((Banner) holder.findViewById(R.id.banner)).start();
      ((Banner) holder.findViewById(R.id.banner)).setOnBannerListener(i -> {
        BannerInfo banner = banners.get(i);
        // Link values other than the three handled here do nothing on tap. getLink is called
        // without a null check.
        if(banner.getLink().equals("webview")){
          WebViewActivity.start(mContext, banner.getGoalId());
        }else if(banner.getLink().equals("user")){
          MemberDetailActivity.start(mContext, banner.getGoalId());
        }else if(banner.getLink().equals("activity")){
          ActivityDetailActivity.start(mContext, banner.getGoalId());
        }
      });
    }
    }
  }

  @Override
  public Activity getItem(int position) {
    // Position 0 is the banner header, so it has no item; for example, position 3 returns data
    // item 2.
    if(position == 0)
      return null;
    return super.getItem(position - 1);
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + 1;
  }

  /**
   * Banner images are the BannerInfo objects passed to setImages, so path is cast back to
   * BannerInfo and its img field is loaded, stretched to fill the view.
   */
  public static class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

      imageView.setScaleType(ImageView.ScaleType.FIT_XY);

      BannerInfo banner = (BannerInfo) path;
      ImageUtils.display(context, banner.getImg(), imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
      return new RoundImageView(context);
    }
  }
}
