/*
 * Builds the view for the activity list screen: a pull-to-refresh list with a scan button in the
 * title bar. In the list, row 0 is drawn with the header layout and every later row with the item
 * layout. ActivityFragment reads the rv, smartRefreshLayout and activityAdapter fields directly,
 * so initWidget must have run before the fragment touches them.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.adapter.ActivityAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import library.common.framework.ui.adapter.recyclerview.MultiTypeSupport;

public class ActivityDelegate extends NoTitleBarDelegate {
    /**
     * View type codes passed from getItemViewType to getLayoutId; any value other than
     * ITEM_TYPE_ACTIVITY maps to the header layout.
     */
    public static final int ITEM_TYPE_ACTIVITY_HEADER = 0;
    public static final int ITEM_TYPE_ACTIVITY = 1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    ActivityAdapter activityAdapter;

    @Override
    public void initWidget() {
        super.initWidget();
        // Load-more fires on its own when scrolling reaches the end, which reaches the fragment's
        // load-more listener and requests the next page.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        // Position alone decides the type, so whatever sits at position 0 is drawn with the header
        // layout and the item itself is never consulted.
        activityAdapter = new ActivityAdapter(getActivity(), new MultiTypeSupport<Activity>() {
            @Override
            public int getItemViewType(Activity item, int position) {
                // the first row is the header
                if (position == 0)
                    return ITEM_TYPE_ACTIVITY_HEADER;
                else
                    return ITEM_TYPE_ACTIVITY;
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == ITEM_TYPE_ACTIVITY)
                    return R.layout.item_activity;
                else
                    return R.layout.item_activity_header;
            }
        });
        rv.setAdapter(activityAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @OnClick({R.id.iv_title_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_scan:
                // Both callbacks close the permission dialog first. On grant, the capture screen
                // is started from the host activity, so the scan result comes back to that
                // activity under HomeActivity.REQUEST_SCAN_CODE. On denial, only a toast is shown.
                requestCameraPermission(permissions -> {
                    dismissPermissionDialog();
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    getActivity().startActivityForResult(intent, HomeActivity.REQUEST_SCAN_CODE);
                }, permissions -> {
                    dismissPermissionDialog();
                    showToast(getString(R.string.mine_please_granted_permission));
                });
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_activity;
    }
}
