/*
 * Drives the personal profile screen: it fills the header, the optional age, height and education
 * labels, the visitor and follower counts and a three-column photo grid, and turns taps into
 * navigation. The owning MineFragment pushes data in through setData and setStatisticsInfo.
 * setData keeps the UserInfo in a field that the click handlers and initPhoto read later. Editing
 * the relationship state goes the other way, from a dialog back into MineFragment.editBaseInfo.
 * initWidget must run before setData, because initPhoto writes to the adapter that initWidget
 * creates.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.MineStatisticsInfo;
import com.evbevio.employeesdate.api.bean.Photo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.activity.ActivityListActivity;
import com.evbevio.employeesdate.ui.activity.ActivityListDelegate;
import com.evbevio.employeesdate.ui.member.MemberListActivity;
import com.evbevio.employeesdate.ui.member.MyInformationActivity;
import com.evbevio.employeesdate.ui.member.PhotoActivity;
import com.evbevio.employeesdate.ui.member.adapter.PhotoAdapter;
import com.evbevio.employeesdate.ui.mine.ImageListActivity;
import com.evbevio.employeesdate.ui.mine.SettingActivity;
import com.evbevio.employeesdate.ui.widget.dialog.SingleStateDialog;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;
import library.common.util.APKUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineDelegate extends NoTitleBarDelegate {
    @BindView(R.id.iv_head)
    ImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvMineName;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_company_recommend)
    ImageView ivCompanyRecommend;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_mine_id)
    TextView tvMineId;
    @BindView(R.id.tv_mine_age)
    TextView tvMineAge;
    @BindView(R.id.tv_mine_height)
    TextView tvMineHeight;
    @BindView(R.id.tv_mine_education)
    TextView tvMineEducation;
    @BindView(R.id.tv_seen_me_num)
    TextView tvSeenMeNum;
    @BindView(R.id.tv_attention_me_num)
    TextView tvAttentionMeNum;
    @BindView(R.id.tv_i_seen_num)
    TextView tvISeenNum;
    @BindView(R.id.tv_me_attention_num)
    TextView tvMeAttentionNum;
    @BindView(R.id.recycler_mine_photo)
    RecyclerView photoRecycler;
    /**
     * Holds the tiles built by initPhoto, including a trailing add tile when fewer than six photos
     * are listed.
     */
    PhotoAdapter photoAdapter;

    /**
     * The last profile passed to setData. It is null until the first call, which is why the
     * emotional-state and avatar clicks check it before use.
     */
    UserInfo userInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        photoAdapter = new PhotoAdapter(getActivity(), R.layout.item_photo);
        photoRecycler.setAdapter(photoAdapter);
        // Three columns, so the six-cell cap in initPhoto fills at most two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                // initPhoto appends the add tile at the end when fewer than six photos are listed,
                // so the final position opens PhotoActivity. With four photos the list holds five
                // items, and position 4 is that tile.
                if (position == photoAdapter.getDataSource().size() - 1) {
                    //添加
                    PhotoActivity.start(getActivity());
                } else {
                    // Any other position passes the grid index straight to ImageListActivity.
                    ImageListActivity.start(getActivity(), position);
                }
            }
        });
    }


    /**
     * One handler serves all twelve bound views and branches on the clicked view's id. The binding
     * class routes every one of them here.
     */
    @OnClick({R.id.iv_head, R.id.iv_authentication, R.id.iv_company_recommend, R.id.iv_title_setting,
            R.id.ll_user, R.id.ll_emotional_state, R.id.ll_seen_me, R.id.ll_attention_me,
            R.id.ll_i_seen, R.id.ll_me_attention, R.id.ll_my_friend, R.id.ll_my_activities})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                //个人资料
                MyInformationActivity.start(getActivity());
                break;
            case R.id.ll_emotional_state:
                //情感状态
                if (userInfo != null) {
                    // The dialog starts from the current state. The chosen value is wrapped as
                    // {"singleState": value} and sent through the hosting fragment, which shows
                    // progress and issues the edit request. The cast requires this delegate to
                    // belong to a MineFragment.
                    SingleStateDialog.show(((FragmentActivity) getActivity()), userInfo.getSingleState(), singleState -> {
                        try {
                            JSONObject body = new JSONObject();
                            body.put("singleState", singleState);
                            //编辑用户信息
                            ((MineFragment) getFragment()).editBaseInfo(body.toString());
                        } catch (JSONException e) {
                            // If building the JSON fails, the stack trace is printed and no
                            // request is sent.
                            e.printStackTrace();
                        }
                    });

                }
                break;
            case R.id.iv_title_setting:
                //设置
                SettingActivity.start(getActivity());
                break;
            case R.id.ll_seen_me:
                //看过我的
                MemberListActivity.start(getActivity(), MemberListActivity.TYPE_SEEN_ME);
                break;
            case R.id.ll_attention_me:
                //关注我的
                MemberListActivity.start(getActivity(), MemberListActivity.TYPE_ATTENTION_ME);
                break;
            case R.id.ll_i_seen:
                //我看过的
                MemberListActivity.start(getActivity(), MemberListActivity.TYPE_I_SEEN);
                break;
            case R.id.ll_me_attention:
                //我关注的
                MemberListActivity.start(getActivity(), MemberListActivity.TYPE_ME_ATTENTION);
                break;
            case R.id.ll_my_friend:
                //我的好友
                MemberListActivity.start(getActivity(), MemberListActivity.TYPE_MY_FRIEND);
                break;
            case R.id.ll_my_activities:
                //我的动态
                ActivityListActivity.start(getActivity(), ActivityListDelegate.TYPE_ACTIVITY);
                break;
            // The authentication and company-recommend taps only show a toast with the label text;
            // they open no screen.
            case R.id.iv_authentication:
                //身份认证
                showToast("身份认证");
                break;
            case R.id.iv_company_recommend:
                //企业推荐
                showToast("企业推荐");
                break;
            case R.id.iv_head:
                //头像
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                    List<String> list = new ArrayList<>();
                    list.add(userInfo.getAvatar());
                    ImageListActivity.start(getActivity(), list, 0, ImageListActivity.MODE_SHOW);
                }
                break;
        }
    }

    /**
     * 设置统计数据
     */
    public void setStatisticsInfo(MineStatisticsInfo mineStatisticsInfo) {
        // The argument must not be null, because its getters are called with no check.
        tvSeenMeNum.setText(mineStatisticsInfo.getToWatchMe());
        tvAttentionMeNum.setText(mineStatisticsInfo.getAttentionMe());
        tvISeenNum.setText(mineStatisticsInfo.getFromMyWatch());
        tvMeAttentionNum.setText(mineStatisticsInfo.getMyAttention());
    }

    /**
     * 填充页面
     */
    public void setData(UserInfo userInfo) {
        // The argument must not be null. It is stored first so that later clicks and initPhoto see
        // the same profile.
        this.userInfo = userInfo;
        // The corner radius is 5 dp converted to pixels for this device's density. The default
        // avatar drawable is passed for both fallback slots.
        ImageUtils.displayRoundedCorners(getActivity(), userInfo.getAvatar(), APKUtils.dip2px(getActivity(), 5.0F), ivHeadIcon, R.drawable.avatar_default, R.drawable.avatar_default);
        tvMineName.setText(userInfo.getNickname());
        tvMineId.setText("ID:" + userInfo.getUserCode());
        // Each badge shows only when its flag equals 1; any other value, including 0, hides it.
        ivAuthentication.setVisibility(userInfo.getIdentityAuth()==1?View.VISIBLE:View.GONE);
        ivCompanyRecommend.setVisibility(userInfo.getCompanyCommend()==1?View.VISIBLE:View.GONE);
        String singleState = "";
        // 0 reads as not set and 1 as single. Every other value, such as 2, reads as in a
        // relationship.
        if (userInfo.getSingleState() == 0) {
            singleState = "未设置";
        } else if (userInfo.getSingleState() == 1) {
            singleState = "单身";
        } else {
            singleState = "恋爱中";
        }
        tvState.setSelected(true);
        tvState.setText(singleState);
        // An empty age, height or education hides its view; a filled one shows it again.
        if (!TextUtils.isEmpty(userInfo.getAge())) {
            tvMineAge.setVisibility(View.VISIBLE);
            tvMineAge.setText(userInfo.getAge());
        }else {
            tvMineAge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            tvMineHeight.setVisibility(View.VISIBLE);
            tvMineHeight.setText(userInfo.getHeight());
        }else {
            tvMineHeight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getEducation())) {
            tvMineEducation.setVisibility(View.VISIBLE);
            tvMineEducation.setText(userInfo.getEducation());
        }else {
            tvMineEducation.setVisibility(View.GONE);
        }
        // The grid is rebuilt on every setData, so it follows the latest photo list.
        initPhoto();
    }

    public void initPhoto() {
        List<Photo> list = new ArrayList<>();
        //最多显示6张  超过6张 显示扩展按钮
        if (userInfo != null && userInfo.getPhotoEntities() != null) {
            for (Photo photo : userInfo.getPhotoEntities()) {
                // Copying stops at six: with nine photos, only the first six are kept.
                if (list.size() < 6) {
                    list.add(photo);
                } else {
                    break;
                }
            }
        }
        // Fewer than six photos get a trailing add tile. Exactly six turn on the adapter's
        // show-more flag instead and add no tile, so the grid never holds more than six cells.
        if (list.size() < 6) {
            Photo addItem = new Photo();
            addItem.setAdd(true);
            list.add(addItem);
        } else {
            photoAdapter.setShowMore(true);
        }
        // The new list replaces the adapter's data, and a full refresh redraws every cell.
        photoAdapter.setDataSource(list);
        photoAdapter.notifyDataSetChanged();
    }
}
