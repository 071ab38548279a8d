/*
 * Builds the four-tab home screen, where a bottom tab bar and a pager hold the same four pages in
 * the same order, so a tab position is also a pager index. initWidget fills the tab bar first and
 * then attaches the fragments, and each tab tap moves the pager without animation. refreshMsg runs
 * on each onShow: it asks the message page to reload and, half a second later, shows that page's
 * unread count as a badge on tab 1. setConfig compares the server's app version with the installed
 * one and may open an upgrade dialog, whose confirm path asks for storage permission, starts the
 * download and shows a progress dialog that setProgress and dismissProgress then drive.
 */
package com.evbevio.employeesdate.ui.home;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.home.fragment.ActivityFragment;
import com.evbevio.employeesdate.ui.home.fragment.HomeFragment;
import com.evbevio.employeesdate.ui.home.fragment.MineFragment;
import com.evbevio.employeesdate.ui.home.fragment.MsgFragment;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;
import com.evbevio.employeesdate.ui.widget.TabEntity;
import com.evbevio.employeesdate.ui.widget.dialog.UpgradeDialog;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.viewpager.FragmentAdapter;
import library.common.util.APKUtils;
import library.common.util.LogUtils;

public class HomeDelegate extends NoTitleBarDelegate {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    /**
     * Position of the last tab picked in the tab bar; it starts at 0 to match the pager's first
     * page.
     */
    int tabIndex = 0;
    /**
     * The order of these entries must match the order of the fragments in bindTabViewPager,
     * because a selected tab position is passed straight to the pager as a page index.
     */
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set by bindTabViewPager so that refreshMsg and the upgrade flow can reach the message page;
     * it is null until that method has run.
     */
    MsgFragment msgFragment;
    /**
     * Created by showProgressDialog; setProgress and dismissProgress do nothing while it is null.
     */
    ProgressDialog progressDialog;


    @Override
    public void initWidget() {
        super.initWidget();
        initView();
    }

    private void initView() {
        // The tab bar is filled before the pager gets its pages, and both happen before onShow can
        // call refreshMsg, which needs msgFragment and the tab bar.
        initBottomNavigation();
        bindTabViewPager();
    }

    private void initBottomNavigation() {
        mTabEntities.add(new TabEntity(getString(R.string.discover), R.mipmap.icon_tab_home_discover_selected, R.mipmap.icon_tab_home_discover));
        mTabEntities.add(new TabEntity(getString(R.string.message), R.mipmap.icon_tab_home_message_selected, R.mipmap.icon_tab_home_message));
        mTabEntities.add(new TabEntity(getString(R.string.activity), R.mipmap.icon_tab_home_activity_selected, R.mipmap.icon_tab_home_activity));
        mTabEntities.add(new TabEntity(getString(R.string.mine), R.mipmap.icon_tab_home_mine_selected, R.mipmap.icon_tab_home_mine));
        tabLayout.setTabData(mTabEntities);
        // Selecting a tab switches the page and then calls the activity's authCheck on every
        // switch; tapping the current tab again does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelect(position);
                ((HomeActivity) getActivity()).authCheck();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void setTabSelect(int index) {
        tabIndex = index;
        // Passing false makes the pager jump straight to the page without a scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    private void bindTabViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(msgFragment = new MsgFragment());
        fragmentList.add(new ActivityFragment());
        fragmentList.add(new MineFragment());
        // The offscreen limit equals the page count (4), so the pager keeps every page alive when
        // switching instead of recreating them, and msgFragment stays the live instance.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The adapter is built on the activity's FragmentManager, so the hosting activity must be
        // a HomeActivity.
        FragmentAdapter adapter = new FragmentAdapter(((HomeActivity) getActivity()).getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshMsg();
    }

    public void refreshMsg() {
        if (msgFragment != null) {
            msgFragment.refreshMsg();
        }
        // The unread count is read 500 ms after the refresh call, on a Handler bound to the
        // calling thread's looper. A count of 0 or less hides the badge on tab 1.
        new Handler().postDelayed(() -> {
            if (msgFragment != null) {
                int unreadMsgCount = msgFragment.getUnreadMsgCount();
                LogUtils.d("levin unreadMsgCount = " + unreadMsgCount);
                // tab 1 is the message tab
                if (unreadMsgCount > 0) {
                    tabLayout.showMsg(1, unreadMsgCount);
                    tabLayout.setMsgMargin(1, -5, 5);
                } else {
                    tabLayout.hideMsg(1);
                }
            }
        }, 500);
    }

    /**
     * The method returns without doing anything when the config has no app version, no version
     * value, or an empty version string.
     */
    public void setConfig(ConfigInfo config) {
        if (config.getApp_version() == null || config.getApp_version().getKeyValue() == null) {
            return;
        }
        ConfigInfo.AppInfo.AppVersion version = config.getApp_version().getKeyValue();
        if (TextUtils.isEmpty(version.getVersion())) {
            return;
        }
        // The versions are compared part by part, as numbers. The dialog shows only when the server
        // version is newer than the installed version name, e.g. "1.10.0" against "1.9.0".
        if (APKUtils.compareVersion(version.getVersion(), APKUtils.getVerName(getActivity())) > 0) {
            showUpgradeDialog(version);
        }
    }

    /**
     * The version info goes to the dialog as a Serializable under the key "versionInfo", and the
     * upgrade listener is attached after the dialog is shown.
     */
    public void showUpgradeDialog(ConfigInfo.AppInfo.AppVersion versionInfo) {
        UpgradeDialog dialog = new UpgradeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("versionInfo", versionInfo);
        dialog.setArguments(bundle);
        dialog.show(((HomeActivity) getActivity()).getSupportFragmentManager(), "upgradeDialog");

        dialog.setOnUpgradeListener(version -> {
            // If permission is granted, the permission dialog is closed, the download starts from
            // the version's Android path, and the progress dialog opens. If permission is denied,
            // only the permission dialog is closed.
            msgFragment.requestStoragePermission(data -> {
                msgFragment.dismissPermissionDialog();
                String downloadPath = version.getAndroid();
                ((HomeActivity) getActivity()).downloadApp(downloadPath);
                showProgressDialog();
            }, data -> msgFragment.dismissPermissionDialog());
        });
    }

    /**
     * Each call creates a new dialog and replaces the stored reference. The dialog cannot be
     * cancelled by the back key or by touching outside it, and its bar runs from 0 to 100, so
     * setProgress expects a percentage.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    public void setProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home;
    }
}
