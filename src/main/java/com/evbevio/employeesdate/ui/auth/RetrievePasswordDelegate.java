/*
 * Builds the password screen as a pager with one RetrieveFragment. It copies the intent's mode and
 * content type into that fragment's arguments, so the fragment gets the values chosen by the
 * caller of RetrievePasswordActivity.start.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.auth.fragment.RetrieveFragment;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.viewpager.FragmentAdapter;

public class RetrievePasswordDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        // Without the extra the mode is TYPE_RESET, which is 0, so a launch that does not go
        // through start gets that mode.
        int type = intent.getIntExtra("type", RetrievePasswordActivity.TYPE_RESET);
        String contentType = intent.getStringExtra("contentType");
        List<Fragment> fragments = new ArrayList<>();
        RetrieveFragment retrieveSendCodeFragment = new RetrieveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("contentType", contentType);
        retrieveSendCodeFragment.setArguments(bundle);
        fragments.add(retrieveSendCodeFragment);
        // This works only while the screen is hosted by RetrievePasswordActivity, whose support
        // fragment manager then owns the fragment.
        FragmentAdapter adapter = new FragmentAdapter(((RetrievePasswordActivity) getActivity()).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Paging is enabled, but with a single page there is nowhere to swipe.
        viewPager.setPagingEnabled(true);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_retrieve_password;
    }
}
