/*
 * Fills the activity detail layout: title, status, time, place and phone, plus male and female
 * counts with progress bars. It also shows horizontal avatar lists and a sign-up button. setData
 * stores the loaded activity. The click handlers check for it first, so taps before it arrives do
 * nothing. The body is built block by block into ll_content: text becomes TextViews and images are
 * sized from their reported dimensions. Very tall images are downloaded to a file and decoded by
 * LargeImageView. Sign-up taps are sent to the hosting ActivityDetailActivity, which reports the
 * result back through joinActivityRes.
 */
package com.evbevio.employeesdate.ui.activity;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.util.DensityUtil;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.api.response.JoinActivityRes;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.activity.adapter.ActivityContentAdapter;
import com.evbevio.employeesdate.ui.activity.adapter.JoinUserAdapter;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.MultiTypeSupport;
import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class ActivityDetailDelegate extends NoTitleBarDelegate {
    /**
     * The content adapter's type mapping uses these values: "img" maps to 0, and any other type
     * string maps to 1.
     */
    public static int ITEM_TYPE_TEXT = 1;
    public static int ITEM_TYPE_IMG = 0;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_people_boy)
    TextView tvBoy;
    @BindView(R.id.progress_boy)
    ProgressBar progressBoy;
    @BindView(R.id.rv_boy)
    RecyclerView rvBoy;
    @BindView(R.id.tv_people_girl)
    TextView tvGirl;
    @BindView(R.id.progress_girl)
    ProgressBar progressGirl;
    @BindView(R.id.rv_girl)
    RecyclerView rvGirl;
    JoinUserAdapter joinUserBoyAdapter;
    JoinUserAdapter joinUserGirlAdapter;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * This stays null until setData runs; the click handlers and joinActivityRes depend on it.
     */
    Activity activity;
    ActivityContentAdapter activityContentAdapter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initWidget() {
        super.initWidget();


        joinUserBoyAdapter = new JoinUserAdapter(getActivity(), R.layout.item_join_user);
        rvBoy.setAdapter(joinUserBoyAdapter);
        rvBoy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Tapping any avatar opens the full member list, not the tapped user. The code 1 used here
        // matches the ll_boy click, and the girl list uses 2.
        rvBoy.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                if (activity != null) {
                    JoinMemberListActivity.start(getActivity(), activity.getActivityId(), 1);
                }
            }
        });
        joinUserGirlAdapter = new JoinUserAdapter(getActivity(), R.layout.item_join_user);
        rvGirl.setAdapter(joinUserGirlAdapter);
        rvGirl.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvGirl.addOnItemTouchListener(new SimpleRecyclerClickListener() {


            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                if (activity != null) {
                    JoinMemberListActivity.start(getActivity(), activity.getActivityId(), 2);
                }
            }
        });


        // getItemViewType maps "img" to the image layout, and every other type, "text" included,
        // to the text layout.
        activityContentAdapter = new ActivityContentAdapter(getActivity(), new MultiTypeSupport<Activity.Content>() {

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEM_TYPE_IMG)
                    return R.layout.item_activity_content_img;
                else
                    return R.layout.item_activity_content_text;
            }

            @Override
            public int getItemViewType(Activity.Content content, int position) {
                if (content.getType().equals("img"))
                    return ITEM_TYPE_IMG;
                else
                    return ITEM_TYPE_TEXT;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_boy, R.id.ll_girl, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_boy:
                if (activity != null) {
                    JoinMemberListActivity.start(getActivity(), activity.getActivityId(), 1);
                }
                break;
            case R.id.ll_girl:
                if (activity != null) {
                    JoinMemberListActivity.start(getActivity(), activity.getActivityId(), 2);
                }
                break;
            case R.id.tv_apply:
                // Because the guard requires joinState 0, the state sent is always 1, and a tap
                // when the join state is not 0 sends nothing.
                if (activity != null&&activity.getJoinState()==0) {
                    ((ActivityDetailActivity) getActivity()).joinActivityAuth(activity.getActivityId(),activity.getJoinState()==0?1:0);
                }
                break;
        }
    }

    public void setData(Activity data) {
        this.activity = data;
        ImageUtils.display(getActivity(), data.getActivityPicture(), ivActivity);
        tvName.setText(data.getActivityTitle());
        // An onlineState of 1 shows "进行中" and marks the label selected; any other value shows
        // "已结束" unselected.
        tvStatus.setText(data.getOnlineState() == 1 ? "进行中" : "已结束");
        tvStatus.setSelected(data.getOnlineState() == 1);
        tvTime.setText(data.getOnTime() + " 至 " + data.getOffTime());
        tvAddress.setText(data.getActivityLocation());
        tvTelephone.setText(data.getActivityPhone());
        // For example, 3 joined out of a limit of 10 shows "3/10", with the bar's max at 10 and
        // its progress at 3.
        tvBoy.setText(data.getActivityMan() + "/" + data.getActivityManUp());
        progressBoy.setMax(data.getActivityManUp());
        progressBoy.setProgress(data.getActivityMan());
        tvGirl.setText(data.getActivityWoman() + "/" + data.getActivityWomanUp());
        progressGirl.setMax(data.getActivityWomanUp());
        progressGirl.setProgress(data.getActivityWoman());
        // A joinState of 0 shows "立即报名" selected; any other value shows "已报名" unselected, the same
        // rule joinActivityRes uses.
        tvApply.setText(data.getJoinState()==0?"立即报名":"已报名");
        tvApply.setSelected(data.getJoinState()==0);
        // Each list's source is replaced and then notifyDataSetChanged is called so the list
        // redraws with the new users.
        joinUserBoyAdapter.setDataSource(data.getJoinManInfo());
        joinUserBoyAdapter.notifyDataSetChanged();
        joinUserGirlAdapter.setDataSource(data.getJoinWomanInfo());
        joinUserGirlAdapter.notifyDataSetChanged();

        // The blocks are appended to whatever llContent already holds; nothing here removes
        // earlier children first.
        addContent(data.getContents());
    }

    public void addContent(List<Activity.Content> contents) {
        // The full screen width in pixels is the base for scaling every image block's height.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;

        for (Activity.Content content : contents) {
            // Each block gets its own params, so a height set for one image does not carry over to
            // the next, and each block gets a 12dp bottom margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dip2px(getActivity(), 12);
            if (content.getType().equals("img")) {
                // An image block without a positive width and height adds no view at all, which
                // also keeps the division below from being by zero.
                if (content.getWidth() > 0 && content.getHeight() > 0) {
                    // very tall images are shown with LargeImageView instead of a plain ImageView
                    if(content.getHeight()<24000){
                        // The height keeps the image's aspect ratio across the screen width minus
                        // dp_48. For example, with a 1080 px screen, dp_48 at 144 px and an
                        // 800x1200 image, the result is 936*1200/800 = 1404. The multiplication
                        // comes before the division so that integer division does not drop the
                        // fraction early.
                        params.height = (width -
                                (int) getResources().getDimension(R.dimen.dp_48)) * content.getHeight() / content.getWidth();
                        ImageView imageView = new ImageView(getActivity());
                        // The corner radius is 8dp, converted by a different DensityUtil from the
                        // one used for the margin.
                        ImageUtils.displayRoundedCorners(getActivity(), content.getContent(), com.luck.lib.camerax.utils.DensityUtil.dip2px(getActivity(), 8), imageView);
                        llContent.addView(imageView, params);
                    }else{
                        // Here the width minus dp_24 is scaled instead. The product is an int, so
                        // it wraps once (width - dp_24) * height passes Integer.MAX_VALUE.
                        params.height =(width -
                                (int) getResources().getDimension(R.dimen.dp_24))* content.getHeight() / content.getWidth();
                        LargeImageView imageView = new LargeImageView(getActivity());
                        // The listener returns true for every double tap, reporting each one as
                        // handled.
                        imageView.setOnDoubleClickListener((view, event) -> true);
                        // downloadOnly fetches the image into a file, and preload starts this with
                        // no view target. The view is added right away at its computed height and
                        // receives its image once onResourceReady gets the file. Returning false
                        // from both callbacks leaves Glide's own handling in place.
                        Glide.with((FragmentActivity) getActivity()).downloadOnly().load(content.getContent()).listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                showToast("图片加载失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                imageView.setImage(new FileBitmapDecoderFactory(resource));
                                return false;
                            }
                        }).preload();

                        llContent.addView(imageView, params);
                    }
                }
            } else if (content.getType().equals("text")) {
                TextView tvText = new TextView(getActivity());
                // The dimension is already in pixels, so COMPLEX_UNIT_PX stops setTextSize from
                // scaling it again as sp.
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_14));
                tvText.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_666666));
                tvText.setText(content.getContent());
                llContent.addView(tvText, params);
            }

        }
    }

    /**
     * This needs setData to have run first. Storing the new state lets the tv_apply guard see it
     * on the next tap.
     */
    public void joinActivityRes(JoinActivityRes joinActivityRes) {
        activity.setJoinState(joinActivityRes.getState());
        tvApply.setText(joinActivityRes.getState()==0?"立即报名":"已报名");
        tvApply.setSelected(joinActivityRes.getState()==0);
    }


}
