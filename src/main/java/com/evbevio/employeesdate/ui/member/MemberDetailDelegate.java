/*
 * Renders a member profile: a swipeable header of photos kept in step with a horizontal thumbnail
 * strip, five wrapping label lists, and the name, motto, about text and avatar. It also has a
 * follow toggle. The memberDetail field is filled by setData and gates the toolbar menu, chat and
 * follow actions until the profile has loaded. Follow taps go through
 * MemberDetailActivity.attentionEdit, and the reply comes back to setAttentionRes. setData also
 * caches the member's uid, nickname and avatar in the app-wide user map and saves that map as JSON
 * in MMKV.
 */
package com.evbevio.employeesdate.ui.member;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.EMUserInfo;
import com.evbevio.employeesdate.api.bean.MemberDetail;
import com.evbevio.employeesdate.api.bean.PictureInfo;
import com.evbevio.employeesdate.api.response.AttentionRes;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.chat.ChatActivity;
import com.evbevio.employeesdate.ui.member.adapter.FlowIconLabelAdapter;
import com.evbevio.employeesdate.ui.member.adapter.HeaderImageAdapter;
import com.evbevio.employeesdate.ui.member.adapter.PhotoIconAdapter;
import com.evbevio.employeesdate.ui.mine.ImageListActivity;
import com.evbevio.employeesdate.ui.mine.MoreActivity;
import com.evbevio.employeesdate.ui.mine.ReportActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;
import library.common.util.APKUtils;

public class MemberDetailDelegate extends NoTitleBarDelegate {

    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_motto)
    TextView tvMotto;
    @BindView(R.id.tv_about_me)
    TextView tvAboutMe;
    @BindView(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_basic)
    RecyclerView rvBasic;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    /**
     * Five FlowIconLabelAdapter instances each own one flexbox list; initWidget creates them and
     * setData fills them.
     */
    FlowIconLabelAdapter basicFlowAdapter;
    FlowIconLabelAdapter labelAdapter;

    @BindView(R.id.recycler_info_photo)
    RecyclerView rvInfoPhoto;
    PhotoIconAdapter photoAdapter;

    @BindView(R.id.vp_header_icon)
    ViewPager2 vpHeaderIcon;
    HeaderImageAdapter headerImageAdapter;
    /**
     * Null until setData runs; the click and menu handlers check it before acting.
     */
    MemberDetail memberDetail;
    @BindView(R.id.tv_auth_title)
    TextView tvAuthTitle;
    @BindView(R.id.rv_certification)
    RecyclerView rvCertification;
    @BindView(R.id.ll_certification_safe)
    LinearLayout llCertificationSafe;
    FlowIconLabelAdapter certificationFlowAdapter;

    @BindView(R.id.rv_recommend_properties)
    RecyclerView rvRecommendProperties;
    FlowIconLabelAdapter recommendPropertiesFlowAdapter;
    @BindView(R.id.rv_requirement)
    RecyclerView rvRequirement;
    FlowIconLabelAdapter conditionFlowAdapter;
    /**
     * Made visible directly by MemberDetailActivity when the member is blacklisted.
     */
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    @Override
    public void initWidget() {
        super.initWidget();
        setToolBarTitleView();
        // Each list gets its own layout manager because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time.
        rvBasic.setLayoutManager(createFlexboxLayoutManager());
        rvLabel.setLayoutManager(createFlexboxLayoutManager());
        rvRecommendProperties.setLayoutManager(createFlexboxLayoutManager());
        rvRequirement.setLayoutManager(createFlexboxLayoutManager());
        rvCertification.setLayoutManager(createFlexboxLayoutManager());

        basicFlowAdapter = new FlowIconLabelAdapter(getActivity(), R.layout.item_flow_icon_label);
        rvBasic.setAdapter(basicFlowAdapter);
        labelAdapter = new FlowIconLabelAdapter(getActivity(), R.layout.item_flow_icon_label);
        rvLabel.setAdapter(labelAdapter);
        recommendPropertiesFlowAdapter = new FlowIconLabelAdapter(getActivity(), R.layout.item_flow_icon_label);
        rvRecommendProperties.setAdapter(recommendPropertiesFlowAdapter);
        conditionFlowAdapter = new FlowIconLabelAdapter(getActivity(), R.layout.item_flow_icon_label);
        rvRequirement.setAdapter(conditionFlowAdapter);
        certificationFlowAdapter = new FlowIconLabelAdapter(getActivity(), R.layout.item_flow_icon_label);
        // Only the certification list gets the white rounded item background; the other lists keep
        // the adapter default.
        certificationFlowAdapter.setItemBackGroundDrawable(getResources().getDrawable(R.drawable.shape_white_bg_20));
        rvCertification.setAdapter(certificationFlowAdapter);
        headerImageAdapter = new HeaderImageAdapter(getActivity(), R.layout.item_image_banner);
        // A header tap builds the URL list from the thumbnail adapter, which setData fills with
        // the same list as the header. It then opens the viewer in show mode at the tapped index.
        headerImageAdapter.setOnAdapterItemClickListener(position -> {
            List<PictureInfo> dataSource = photoAdapter.getDataSource();
            List<String> images = new ArrayList<>();
            for (PictureInfo pictureInfo : dataSource) {
                images.add(pictureInfo.getPhotoUrl());
            }
            ImageListActivity.start(getActivity(), images, position, ImageListActivity.MODE_SHOW);
        });
        vpHeaderIcon.setAdapter(headerImageAdapter);
        // A header swipe moves the thumbnail highlight to the new page.
        vpHeaderIcon.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                refreshPictureListSelected(position);
            }
        });

        photoAdapter = new PhotoIconAdapter(getActivity(), R.layout.item_photo_small);
        rvInfoPhoto.setAdapter(photoAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvInfoPhoto.setLayoutManager(linearLayoutManager);
        // A thumbnail tap highlights it and scrolls the header to it. The page change then fires
        // onPageSelected, which runs the same refresh again with the same position.
        rvInfoPhoto.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                refreshPictureListSelected(position);
                vpHeaderIcon.setCurrentItem(position, true);
            }
        });
    }

    /**
     * Marks only the item at position as selected; e.g. with three photos and position 1, the
     * flags become false, true, false. A null or empty list returns before any scrolling or
     * redraw.
     */
    private void refreshPictureListSelected(int position) {
        List<PictureInfo> dataSource = photoAdapter.getDataSource();
        if (dataSource == null || dataSource.isEmpty()) return;
        for (int i = 0; i < dataSource.size(); i++) {
            dataSource.get(i).setSelected(position == i);
        }
        rvInfoPhoto.smoothScrollToPosition(position);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * The navigation icon closes the screen. The added menu item always shows the more icon and
     * opens MoreActivity for the loaded member; before load, the click is not consumed.
     */
    private void setToolBarTitleView() {
        toolbarTitle.setNavigationOnClickListener(v -> getActivity().finish());
        //加载menu布局
        toolbarTitle.inflateMenu(R.menu.empty_menu);
        toolbarTitle.getMenu().add("搜索").setIcon(R.mipmap.icon_title_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        //menu点击事件
        toolbarTitle.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //根据标题处理
                if (item.getTitle() == "搜索" && memberDetail != null) {
                    MoreActivity.start(getActivity(), memberDetail.getUid());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_member_detail;
    }

    @OnClick({R.id.iv_black_back,R.id.iv_send, R.id.iv_follow})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_black_back) {
            getActivity().finish();
        } else if (view.getId() == R.id.iv_send) {
            if (memberDetail != null){
                // The chat user id is "yq" followed by the member uid. When it equals the
                // signed-in EMClient user, a toast blocks chatting with yourself; otherwise the
                // chat opens with the nickname, that id and 1.
                String userName = "yq"+memberDetail.getUid();
                String currentUser = EMClient.getInstance().getCurrentUser();
                if(userName.equals(currentUser)){
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                }else{
                    ChatActivity.start(getActivity(), memberDetail.getBaseInfo().getNickname(),userName, 1);
                }
            }
        } else if (view.getId() == R.id.iv_follow) {
            if (memberDetail != null) {
                // Follow state 0 requests 1, and any non-zero state requests 0; e.g. followState 1
                // sends 0 to unfollow.
                int toAttentionState = 1;
                if (memberDetail.getFollowState() != 0) {
                    toAttentionState = 0;
                }
                ((MemberDetailActivity) getActivity()).attentionEdit(0, toAttentionState, memberDetail.getUid());
            }
        }
    }

    /**
     * Stores the detail first so the click handlers work, then fills every view and list from it.
     */
    public void setData(MemberDetail memberDetail) {
        this.memberDetail = memberDetail;
        MemberDetail.BaseInfo baseInfo = memberDetail.getBaseInfo();
        tvName.setText(baseInfo.getNickname());
        tvMotto.setText(baseInfo.getMotto());
        tvAboutMe.setText(baseInfo.getAboutMe());
        ImageUtils.displayRoundedCorners(getActivity(), baseInfo.getAvatar(), APKUtils.dip2px(getActivity(), 5), ivHead, R.drawable.avatar_default, R.drawable.avatar_default);
        // The certification-safe row appears only when isCertificationInfoSafe is true.
        llCertificationSafe.setVisibility(memberDetail.isCertificationInfoSafe() ? View.VISIBLE : View.GONE);
        tvAuthTitle.setText(memberDetail.getCertificationTitle());
        certificationFlowAdapter.setDataSource(memberDetail.getCertificationLabelIconList());
        certificationFlowAdapter.notifyDataSetChanged();
        //basic
        basicFlowAdapter.setDataSource(memberDetail.getUserProperties());
        basicFlowAdapter.notifyDataSetChanged();
        //LABEL
        labelAdapter.setDataSource(memberDetail.getUserLabels());
        labelAdapter.notifyDataSetChanged();
        //RecommendProperties
        recommendPropertiesFlowAdapter.setDataSource(memberDetail.getRecommendUserProperties());
        recommendPropertiesFlowAdapter.notifyDataSetChanged();
        //Requirement
        conditionFlowAdapter.setDataSource(memberDetail.getSoulmates());
        conditionFlowAdapter.notifyDataSetChanged();
        //UnFollow
        ivFollow.setSelected(memberDetail.getFollowState() == 0 ? true : false);

        //PHOTO
        if (memberDetail.getPhotos() != null && memberDetail.getPhotos().size() > 0) {
            List<PictureInfo> list = memberDetail.parsePhotos2Pictures();
            photoAdapter.setDataSource(list);
            photoAdapter.notifyDataSetChanged();
            headerImageAdapter.setDataSource(list);
            headerImageAdapter.notifyDataSetChanged();

        }
        // The entry is keyed by uid, so revisiting a member overwrites its old nickname and
        // avatar. The whole map is then re-serialised to JSON and stored under "userMap".
        if(memberDetail != null) {
            HashMap<String, EMUserInfo> userMap = AppDroid.Companion.get().getUserMap();
            EMUserInfo userInfo = new EMUserInfo();
            userInfo.setUserId(memberDetail.getUid());
            userInfo.setNickname(memberDetail.getBaseInfo().getNickname());
            userInfo.setAvatar(memberDetail.getBaseInfo().getAvatar());
            userMap.put(memberDetail.getUid(), userInfo);
            String userMapJson = new Gson().toJson(userMap);
            MMKV.defaultMMKV().putString("userMap", userMapJson);
        }
    }

    /**
     * Stores the returned state on the loaded detail, then refreshes the follow view and picks the
     * toast. It runs only after a follow request, which is sent only once memberDetail is set.
     */
    public void setAttentionRes(AttentionRes attentionRes) {
        this.memberDetail.setFollowState(attentionRes.getAttentionState());
        ivFollow.setSelected(memberDetail.getFollowState() == 0 ? true : false);
        if (memberDetail.getFollowState() == 0) {
            showToast("已取消心动");
        } else {
            showToast("已心动");
        }
    }

    /**
     * Shows a report popup. Its transparent background and outside-touchable setting let a tap
     * outside dismiss it, and tapping report opens ReportActivity for this member before
     * dismissing.
     */
    private void showPopWindow(View anchor) {
        PopupWindow popupWindow = new PopupWindow(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_report, null);
        contentView.findViewById(R.id.v_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.start(getActivity(), memberDetail.getUid());
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The content is measured with UNSPECIFIED specs, so its size is its wrap-content size
        // before it is shown.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();

        // The popup is offset left by the anchor's width plus dp_15 and up by dp_20 from the
        // anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor, -anchor.getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_15), -getResources().getDimensionPixelSize(R.dimen.dp_20), Gravity.BOTTOM);
    }

    /**
     * Row direction with wrapping, so labels run left to right and continue on new lines.
     */
    private FlexboxLayoutManager createFlexboxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        return flexboxLayoutManager;
    }
}
