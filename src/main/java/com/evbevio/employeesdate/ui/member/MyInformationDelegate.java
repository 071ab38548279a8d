/*
 * Drives the member profile screen: an avatar with a review label, a photo grid, a tag list, the
 * motto and about-me texts, and two BasicInfoFragment pages picked by a radio group. initWidget
 * must run first, because it creates the adapters that refreshUserInfo and initPhoto later fill
 * from the user info held by AppDroid. isPerfectImf swaps between two header layouts according to
 * the profile's completion state, and it also decides whether back may close the screen. Tapping
 * the avatar opens a dialog, then a permission request, then the image picker.
 */
package com.evbevio.employeesdate.ui.member;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.library.flowlayout.FlowLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Photo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.member.adapter.FlowAdapter;
import com.evbevio.employeesdate.ui.member.adapter.PhotoAdapter;
import com.evbevio.employeesdate.ui.member.fragment.BasicInfoFragment;
import com.evbevio.employeesdate.ui.mine.ImageListActivity;
import com.evbevio.employeesdate.ui.mine.LabelListActivity;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;
import com.evbevio.employeesdate.ui.widget.dialog.AvatarDialog;
import com.evbevio.employeesdate.util.GlideEngine;
import com.evbevio.employeesdate.util.ImageFileCompressEngine;
import com.evbevio.employeesdate.util.MeOnCameraInterceptListener;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;
import library.common.framework.ui.adapter.viewpager.FragmentAdapter;
import library.common.util.APKUtils;

public class MyInformationDelegate extends NoTitleBarDelegate {
    /**
     * Background shown only while isPerfectImf finds the completion state equal to 2; hidden
     * otherwise.
     */
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_title_new)
    LinearLayout llNewTitle;
    @BindView(R.id.rl_title_old)
    RelativeLayout rlOldTitle;
    /**
     * Gets its click listener only in the incomplete branch of isPerfectImf, where it forwards to
     * the host activity's checkSubmit.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head_state)
    TextView tvHeadState;
    @BindView(R.id.tv_photo_hint)
    TextView tvPhotoHint;
    @BindView(R.id.recycler_info_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.recycler_info_label)
    RecyclerView rvLabel;
    @BindView(R.id.tv_said)
    TextView tvSaid;
    @BindView(R.id.tv_about_me)
    TextView tvAboutMe;

    @BindView(R.id.rg_member_info)
    RadioGroup rgMineInfo;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    /**
     * Hint banner; it is hidden by the iv_close tap or whenever isPerfectImf sees a complete
     * profile, and shown again by isPerfectImf otherwise.
     */
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;

    @BindView(R.id.tv_checkMsg)
    TextView tvCheckMsg;

    /**
     * Both adapters are created in initWidget and stay null before it, so refreshUserInfo and
     * initPhoto must not run earlier.
     */
    PhotoAdapter photoAdapter;
    FlowAdapter labelAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Sets the initial header layout before any listener is wired; the boolean result is not
        // needed here.
        isPerfectImf();
        // One listener serves all seven ids passed after the lambda and dispatches on the clicked
        // view's id.
        setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.iv_close:
                    rlHint.setVisibility(View.GONE);
                    break;
                case R.id.iv_back:
                    // Back closes the screen only for a complete profile; otherwise the call just
                    // reapplies the incomplete layout and the user stays.
                    if (isPerfectImf()) {
                        getActivity().finish();
                    }
                    break;
                case R.id.iv_head:
                    // The dialog's callback ignores the text it receives and always starts the
                    // permission flow, which opens the picker once permissions are granted.
                    AvatarDialog.show((FragmentActivity) getActivity(), 1, true)
                            .setCallback(newText -> checkPermission());
                    break;
                case R.id.ll_photo:
                    PhotoActivity.start(getActivity());
                    break;
                case R.id.ll_label:
                    LabelListActivity.start(getActivity());
                    break;
                case R.id.tv_said:
                    TaSaidActivity.start(getActivity());
                    break;
                case R.id.tv_about_me:
                    AboutMeActivity.start(getActivity());
                    break;
            }
        }, R.id.iv_back, R.id.iv_head, R.id.ll_photo, R.id.ll_label, R.id.tv_said, R.id.tv_about_me, R.id.iv_close);

        // Three columns; initPhoto never supplies more than six cells (up to five photos plus the
        // add tile, or six photos), so the grid has at most two rows.
        photoAdapter = new PhotoAdapter(getActivity(), R.layout.item_photo_big);
        rvPhoto.setAdapter(photoAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                // The last cell opens PhotoActivity; e.g. with three photos plus the add tile the
                // size is 4, so position 3 (the tile) opens it and positions 0 to 2 open
                // ImageListActivity at that index.
                if (position == photoAdapter.getDataSource().size() - 1) {
                    PhotoActivity.start(getActivity());
                } else {
                    ImageListActivity.start(getActivity(), position);
                }
            }
        });

        // Wraps the tag items across lines instead of a fixed grid.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvLabel.setLayoutManager(flowLayoutManager);
        labelAdapter = new FlowAdapter(getActivity(), R.layout.item_flow_new);
        labelAdapter.setNew(true);
        rvLabel.setAdapter(labelAdapter);

        // The order here fixes the page indices: 0 is the user page and 1 the other page, matching
        // the radio group mapping below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BasicInfoFragment.getInstance(BasicInfoFragment.TYPE_USER));
        fragments.add(BasicInfoFragment.getInstance(BasicInfoFragment.TYPE_OTHER));

        // Casts the host to MyInformationActivity, so this delegate only works inside that
        // activity; any other host throws ClassCastException here.
        FragmentAdapter adapter = new FragmentAdapter(((MyInformationActivity) getActivity()).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setMeasure(true);
        viewPager.setPagingEnabled(false);
        // Starts on the first page without animation; page changes then come from the radio group
        // listener below.
        viewPager.setCurrentItem(0, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the newly selected index to the pager so it can size itself to that page.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Maps the two radio buttons to pages 0 and 1; any other checked id leaves the page
        // unchanged.
        rgMineInfo.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_member_basic_info) {
                viewPager.setCurrentItem(0, false);
            } else if (checkedId == R.id.rb_member_other_info) {
                viewPager.setCurrentItem(1, false);
            }
        });
    }

    /**
     * Returns true only when user info exists and its completion state is 2, after showing the new
     * title and background and hiding the hint; otherwise it shows the old title and hint, and
     * each call replaces the submit listener.
     */
    public boolean isPerfectImf() {
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        if (userInfo != null && userInfo.getInfoCompleteState() == 2) {
            llBg.setVisibility(View.VISIBLE);
            llNewTitle.setVisibility(View.VISIBLE);
            rlOldTitle.setVisibility(View.GONE);
            rlHint.setVisibility(View.GONE);
            return true;
        } else {
            llBg.setVisibility(View.GONE);
            llNewTitle.setVisibility(View.GONE);
            rlOldTitle.setVisibility(View.VISIBLE);
            rlHint.setVisibility(View.VISIBLE);
            tvSubmit.setOnClickListener(v -> ((MyInformationActivity) getActivity()).checkSubmit());
        }
        return false;
    }

    /**
     * Does nothing when no user info is loaded; otherwise it redraws every section from that one
     * object, so it can be called again after any profile change.
     */
    public void refreshUserInfo() {
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        if (userInfo != null) {
            // The fallback avatar is the girl image when the sex field equals "女" and the boy
            // image for any other value, including null.
            int defaultRes = TextUtils.equals("女", userInfo.getSex()) ? R.mipmap.icon_default_user_pic_girl
                    : R.mipmap.icon_default_user_pic_boy;
            // 设置头像区域
            if (userInfo.getAvatarState() == 1 && !TextUtils.isEmpty(userInfo.getAvatarCheck())) {
                // States 1 and 2 show the pending avatarCheck image with a label in a different
                // colour; state 3 shows the approved avatar with no label; any other state, or an
                // empty URL, falls back to the default image. Corners are rounded by 5 dp
                // converted to pixels.
                tvHeadState.setText("审核中");
                tvHeadState.setTextColor(Color.parseColor("#FF8A00"));
                tvHeadState.setVisibility(View.VISIBLE);
                ImageUtils.displayRoundedCorners(getActivity(), userInfo.getAvatarCheck(), APKUtils.dip2px(getActivity(), 5), ivHead,
                        defaultRes, defaultRes);
            } else if (userInfo.getAvatarState() == 2 && !TextUtils.isEmpty(userInfo.getAvatarCheck())) {
                tvHeadState.setText("审核失败");
                tvHeadState.setTextColor(Color.parseColor("#FF0000"));
                tvHeadState.setVisibility(View.VISIBLE);
                ImageUtils.displayRoundedCorners(getActivity(), userInfo.getAvatarCheck(), APKUtils.dip2px(getActivity(), 5), ivHead,
                        defaultRes, defaultRes);
            } else if (userInfo.getAvatarState() == 3 && !TextUtils.isEmpty(userInfo.getAvatar())) {
                tvHeadState.setVisibility(View.GONE);
                ImageUtils.displayRoundedCorners(getActivity(), userInfo.getAvatar(), APKUtils.dip2px(getActivity(), 5), ivHead,
                        defaultRes, defaultRes);
            } else {
                tvHeadState.setVisibility(View.GONE);
                ivHead.setImageResource(defaultRes);
            }
            // The photo grid and tag list are rebuilt from scratch on each refresh rather than
            // updated in place.
            initPhoto(userInfo);
            labelAdapter.setDataSource(userInfo.getLabelList());
            labelAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(userInfo.getMotto())) {
                tvSaid.setText(userInfo.getMotto());
            } else {
                // When the text is empty an earlier text is cleared and the hint is set; the hint
                // shows only while the view's text is empty.
                tvSaid.setText("");
                tvSaid.setHint("请输入您的爱情宣言");
            }
            if (!TextUtils.isEmpty(userInfo.getAboutMe())) {
                tvAboutMe.setText(userInfo.getAboutMe());
            } else {
                tvAboutMe.setText("");
                tvAboutMe.setHint("请输入你的自我介绍");
            }
        }
    }

    /**
     * Builds the grid data: the first six photos, then either an add tile (fewer than six) or the
     * show-more flag (six or more). E.g. 2 photos give 3 cells, the last being the tile; 8 photos
     * give 6 cells and no tile.
     */
    public void initPhoto(UserInfo userInfo) {
        if (userInfo.getCheckItemInfo() != null && userInfo.getCheckItemInfo().getPhoto() != null) {
            // The hint text is replaced only when the check item and its photo entry are present;
            // otherwise the previous text stays.
            tvPhotoHint.setText(userInfo.getCheckItemInfo().getPhoto().getPlaceholder());
        }
        List<Photo> photos = new ArrayList<>();
        if (userInfo != null && userInfo.getPhotoEntities() != null) {
            for (Photo photo : userInfo.getPhotoEntities()) {
                if (photos.size() < 6) {
                    photos.add(photo);
                } else {
                    break;
                }
            }
        }
        if (photos.size() < 6) {
            Photo photo = new Photo();
            photo.setAdd(true);
            photos.add(photo);
        } else {
            photoAdapter.setShowMore(true);
        }
        photoAdapter.setDataSource(photos);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the given avatar URL with the same 5 dp corners but a different fallback drawable, and
     * leaves the review label untouched.
     */
    public void setAvatar(String avatar) {
        ImageUtils.displayRoundedCorners(getActivity(), avatar, APKUtils.dip2px(getActivity(), 5), ivHead,
                R.drawable.avatar_default, R.drawable.avatar_default);
    }

    /**
     * Opens a multi-select image gallery with four columns, a camera tile, PNG camera output and
     * no GIFs, loading with Glide and compressing picked files; the result returns to the host
     * activity's onActivityResult with request code 201.
     */
    public void showPictureSelector() {
        PictureSelector.create((AppCompatActivity) getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(4)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCameraImageFormat(".png")
                .isSelectZoomAnim(true)
                .setOutputCameraDir("/CustomPath")
                .isGif(false) //是否显示gif图
                .setImageEngine(GlideEngine.createGlideEngine()) //图片加载引擎
                .setCompressEngine(new ImageFileCompressEngine()) //压缩引擎
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .isPageSyncAlbumCount(true)
                .isPageStrategy(true)
                .isOpenClickSound(true)
                .isFastSlidingSelect(true)  //是否开启滑动选择
                .isPreviewZoomEffect(true)   //预览动画
                .isPreviewImage(true)   //是否可以预览图片
                .isMaxSelectEnabledMask(true)
                .forResult(201);
    }

    /**
     * Opens the picker only after storage and camera permission are granted; both outcomes dismiss
     * the permission dialog first, and a denial shows a toast instead.
     */
    private void checkPermission() {
        ((MyInformationActivity) getActivity()).requestStorageCameraPermission((permissions) -> {
            ((MyInformationActivity) getActivity()).dismissPermissionDialog();
            showPictureSelector();
        }, (permissions) -> {
            ((MyInformationActivity) getActivity()).dismissPermissionDialog();
            showToast(getString(R.string.mine_please_granted_permission));
        });
    }
}
