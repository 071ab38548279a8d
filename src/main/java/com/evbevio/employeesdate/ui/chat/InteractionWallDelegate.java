/*
 * Shows a group's members split by sex into two GroupMemberFragment pages inside a pager, which a
 * segment control switches between. A hidden CommonTabLayout with the same two tabs is kept in
 * step with the pager through a page listener. The page shown first depends on the signed-in
 * user's sex.
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.chat.fragment.GroupMemberFragment;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;
import com.evbevio.employeesdate.ui.widget.TabEntity;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.viewpager.FragmentAdapter;

public class InteractionWallDelegate extends NoTitleBarDelegate {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    /**
     * Tab entries for the hidden tab layout, in the same order as the pages.
     */
    ArrayList<CustomTabEntity> mTabEntities=new ArrayList<>();
    @BindView(R.id.segment_layout)
    public SegmentTabLayout segmentLayout;

    String[] mTitles;
    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        String groupId=intent.getStringExtra("groupId");
        // The tab order, "男" then "女", matches the fragment order: index 0 is SEX_MAN and index 1
        // is SEX_WOMAN.
        mTabEntities.add(new TabEntity("男"));
        mTabEntities.add(new TabEntity("女"));
        tabLayout.setTabData(mTabEntities);
        // Kept hidden, but the page listener below still updates its selected tab.
        tabLayout.setVisibility(View.GONE);
        mTitles=new String[]{"男", "女"};
        segmentLayout.setTabData(mTitles);
        List<Fragment> fragmentlist = new ArrayList<>();
        fragmentlist.add(GroupMemberFragment.getInstance(groupId,GroupMemberFragment.SEX_MAN));
        fragmentlist.add(GroupMemberFragment.getInstance(groupId,GroupMemberFragment.SEX_WOMAN));

        FragmentAdapter adapter =
                new FragmentAdapter(((InteractionWallActivity) getActivity()).getSupportFragmentManager(),
                        fragmentlist);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
        // The wall opens on the other sex's page: a user whose sex is "男" starts on index 1, and
        // any other signed-in user starts on 0; with no signed-in user, the pager keeps the item
        // the adapter gave it.
        if(AppDroid.Companion.get().getUserInfo()!=null){
            if("男".equals(AppDroid.Companion.get().getUserInfo().getSex())){
                viewPager.setCurrentItem(1, false);
            }else{
                viewPager.setCurrentItem(0, false);
            }
        }
        // The visible segment marks the page the pager opens on.
        segmentLayout.setCurrentTab(viewPager.getCurrentItem());

        // Segment taps drive the page changes.
        segmentLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Page changes update only the hidden tab layout; the segment control is set at startup
        // and by the user's own taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_interaction_wall;
    }
}
