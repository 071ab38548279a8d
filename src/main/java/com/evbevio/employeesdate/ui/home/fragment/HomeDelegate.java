/*
 * Builds the home screen with two tabs. Their titles come from a MagicIndicator navigator, and
 * their pages, a DiscoverFragment and a RecommendFragment, sit in a pager with swiping turned off.
 * mTabList and mFragmentList are matched by index: the pager adapter and the navigator take their
 * counts from mTabList, while the pages come from mFragmentList, so the two lists must keep the
 * same order and at least the same length. The title bar also offers scan, behind a camera
 * permission request, and search.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.lib.camerax.utils.DensityUtil;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.SearchActivity;
import com.evbevio.employeesdate.ui.widget.CommonPagerIndicator;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;
import com.evbevio.employeesdate.ui.widget.ScaleTransitionPagerTitleView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeDelegate extends NoTitleBarDelegate {
    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.home_pager)
    CustomViewPager viewPager;

    /**
     * Arrays.asList gives a fixed-size list; index 0 labels the discover page and index 1 the
     * recommend page.
     */
    private final List<String> mTabList = Arrays.asList("发现", "推荐");
    private final List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initWidget() {
        super.initWidget();

        // The order here must match mTabList, since a title tap selects the page at the same
        // index.
        mFragmentList.add(new DiscoverFragment());
        mFragmentList.add(new RecommendFragment());

        // Swiping between pages is off, so pages change only through a title tap or a call in
        // code.
        viewPager.setPagingEnabled(false);
        // The child fragment manager ties the page fragments to this screen's fragment rather than
        // to the host activity.
        viewPager.setAdapter(new HomePagerAdapter(getFragment().getChildFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabList == null ? 0 : mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabList.get(index));
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF8C8E99"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF383C4A"));
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                indicator.setIndicatorDrawable(getActivity().getDrawable(R.mipmap.icon_tab_indicator));
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                // The indicator drawable is sized to 24 by 8 dp, converted to pixels for the
                // screen's density.
                indicator.setDrawableWidth(DensityUtil.dip2px(getActivity(), 24));
                indicator.setDrawableHeight(DensityUtil.dip2px(getActivity(), 8));
                return indicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // Binding forwards the pager's page and scroll events to the indicator so the highlighted
        // title follows the current page.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.iv_title_scan, R.id.iv_title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_scan:
                // This works like the scan button in ActivityDelegate. On grant, the capture
                // screen opens with HomeActivity.REQUEST_SCAN_CODE and its result goes to the host
                // activity; on denial, a toast is shown.
                requestCameraPermission(permissions -> {
                    dismissPermissionDialog();
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    getActivity().startActivityForResult(intent, HomeActivity.REQUEST_SCAN_CODE);
                }, permissions -> {
                    dismissPermissionDialog();
                    showToast(getString(R.string.mine_please_granted_permission));
                });
                break;
            case R.id.iv_title_search:
                SearchActivity.start(getActivity());
                break;
        }
    }

    /**
     * Serves the fragments built in initWidget by position. FragmentPagerAdapter keeps created
     * pages in the fragment manager, so getItem runs only when a page is first created.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from mTabList, so mFragmentList must hold at least that many
            // fragments or getItem throws.
            return mTabList == null ? 0 : mTabList.size();
        }
    }
}
