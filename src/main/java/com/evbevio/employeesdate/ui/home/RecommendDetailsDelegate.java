/*
 * Shows one recommendation. initWidget sets up a flowing list of labels. setData, called once the
 * detail has loaded, fills in the title, time, name, labels and cover, then decodes the JSON body
 * into a list of blocks. addContent adds each block to llContent in list order: images become
 * sized ImageViews, or LargeImageViews when they are very tall, and text becomes a grey TextView.
 * The stored recommend is what the user-detail link reads.
 */
package com.evbevio.employeesdate.ui.home;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.luck.lib.camerax.utils.DensityUtil;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.api.bean.Recommend;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.evbevio.employeesdate.ui.member.adapter.FlowAdapter;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.util.List;

import library.common.util.APKUtils;

public class RecommendDetailsDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_time_text)
    TextView tvTimeText;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.tv_name_text)
    TextView tvNameText;
    @BindView(R.id.rv_recommend_label)
    RecyclerView rvRecommendLabel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Null until setData runs; the user-detail click reads the user id from it.
     */
    Recommend recommend;
    FlowAdapter labelFlowAdapter;

    @Override
    public void initWidget() {
        super.initWidget();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecommendLabel.setLayoutManager(flowLayoutManager);
        labelFlowAdapter = new FlowAdapter(getActivity(), R.layout.item_flow_new);
        labelFlowAdapter.setNew(true);
        rvRecommendLabel.setAdapter(labelFlowAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recommend_details;
    }

    /**
     * Opens the member detail page for the author of the recommendation shown by setData.
     */
    @OnClick(R.id.tv_to_user_detail)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_to_user_detail) {
            //跳转至用户详情
            MemberDetailActivity.start(getActivity(), recommend.getUserId());
        }
    }

    public void setData(Recommend recommend) {
        this.recommend = recommend;
        tvTitleText.setText(recommend.getCommendTitle());
        tvTimeText.setText(recommend.getCreateTime());
        // A fixed suffix is added after the nickname.
        tvNameText.setText(recommend.getNickname() + "的资料");
        labelFlowAdapter.setDataSource(recommend.getUserProperity());
        labelFlowAdapter.notifyDataSetChanged();
        //显示封面
        ImageUtils.displayRoundedCorners(getActivity(), recommend.getCoverImage(), APKUtils.dip2px(getActivity(), 5),
                ivRecommend, R.mipmap.bg_default_activity_item, R.mipmap.bg_default_activity_item);

        // Errors in parsing the body or in building its views are printed and the rest is skipped.
        // The header fields above are already set, and any blocks added before the error stay on
        // screen. A null body makes fromJson return null, and the loop in addContent then throws,
        // which is caught here.
        try {
            Gson gson = new Gson();
            List<Activity.Content> contentList = gson.fromJson(recommend.getCommendContent(), new TypeToken<List<Activity.Content>>() {
            }.getType());
            addContent(contentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds views without removing any, so calling this twice shows the blocks twice.
     */
    public void addContent(List<Activity.Content> contentList) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels is the base for every image block's height.
        int screenWidth = dm.widthPixels;
        for (Activity.Content content : contentList) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each block gets a 12 dp bottom margin, which spaces the blocks apart.
            layoutParams.bottomMargin = DensityUtil.dip2px(getActivity(), 12);
            // Blocks whose type is neither "img" nor "text" are skipped.
            if (content.getType().equals("img")) {
                // Images with a width or height of zero or less get no view at all.
                if (content.getWidth() > 0 && content.getHeight() > 0) {
                    // Images 30000 px tall or more use LargeImageView. Both branches multiply
                    // before dividing, so the aspect ratio keeps its fraction.
                    if (content.getHeight() < 30000) {
                        // The height follows the image's aspect ratio across the screen width
                        // minus dp_48. For example, on a 1080 px screen where dp_48 is 144 px, a
                        // 1000 x 2000 image gives 936 * 2000 / 1000 = 1872 px.
                        layoutParams.height = (screenWidth - (int) getResources().getDimension(R.dimen.dp_48)) * content.getHeight() / content.getWidth();
                        ImageView ivContent = new ImageView(getActivity());
                        ImageUtils.displayRoundedCorners(getActivity(), content.getContent(), DensityUtil.dip2px(getActivity(), 8), ivContent);
                        llContent.addView(ivContent, layoutParams);
                    } else {
                        // very tall images are shown through LargeImageView
                        layoutParams.height = (screenWidth - (int) getResources().getDimension(R.dimen.dp_24)) * content.getHeight() / content.getWidth();
                        LargeImageView largeImage = new LargeImageView(getActivity());
                        // The double-tap listener returns true, which marks each double tap as
                        // handled.
                        largeImage.setOnDoubleClickListener((view, event) -> true);
                        // Glide downloads the image to a file, and the file is then decoded into
                        // the LargeImageView. The view is added at once with its computed height
                        // and fills in when the file is ready, and a failed download shows a
                        // toast. Both callbacks return false, so Glide continues its normal
                        // handling.
                        Glide.with((FragmentActivity) getActivity()).downloadOnly().load(content.getContent()).listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                showToast("图片加载失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                largeImage.setImage(new FileBitmapDecoderFactory(resource));
                                return false;
                            }
                        }).preload();
                        llContent.addView(largeImage, layoutParams);
                    }
                }
            } else if (content.getType().equals("text")) {
                TextView textView = new TextView(getActivity());
                //设置内容
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_14));
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_666666));
                textView.setText(content.getContent());
                llContent.addView(textView, layoutParams);
            }
        }
    }
}
