/*
 * Builds a titled screen with a pager whose single fragment depends on the "type" extra. The value
 * "group" shows the group-chat list, and "activity" shows the activity list. Each sets a matching
 * title.
 */
package com.evbevio.employeesdate.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.activity.fragment.ActivityListFragment;
import com.evbevio.employeesdate.ui.activity.fragment.GroupListFragment;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.viewpager.FragmentAdapter;

public class ActivityListDelegate extends CommonTitleBarDelegate {
    public static String TYPE_GROUP = "group";
    public static String TYPE_ACTIVITY="activity";

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget();
        String type = intent.getStringExtra("type");
        List<Fragment> fragments = new ArrayList<>();

        // TextUtils.equals accepts a null type. A missing or unknown type leaves the title
        // unchanged and the fragment list empty, so the pager has no pages.
        if(TextUtils.equals(type,TYPE_GROUP)){
            tvTitleText.setText("我的群聊");
            fragments.add(new GroupListFragment());
        }else if(TextUtils.equals(type,TYPE_ACTIVITY)){
            tvTitleText.setText("我的活动");
            fragments.add(new ActivityListFragment());
        }

        // The cast means the host must be ActivityListActivity, whose support fragment manager
        // owns the pages.
        FragmentAdapter adapter = new FragmentAdapter(((ActivityListActivity) getActivity()).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(true);
        // This opens on the first page without a scroll animation.
        viewPager.setCurrentItem(0, false);
    }
}
