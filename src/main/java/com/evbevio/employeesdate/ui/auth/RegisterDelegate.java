/*
 * Sets up the registration screen as a pager holding a single RegisterFragment. The "type" extra
 * from the launching intent is handed to that fragment as an argument of the same name.
 */
package com.evbevio.employeesdate.ui.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.auth.fragment.RegisterFragment;
import com.evbevio.employeesdate.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import library.common.framework.ui.adapter.viewpager.FragmentAdapter;

public class RegisterDelegate extends NoTitleBarDelegate {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        // This is null when the extra is absent, and it is passed on unchanged.
        String type = intent.getStringExtra("type");
        List<Fragment> fragments = new ArrayList<>();


        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        registerFragment.setArguments(bundle);
        fragments.add(registerFragment);

        // The cast requires the host to be RegisterActivity, whose support fragment manager owns
        // the fragment.
        FragmentAdapter adapter = new FragmentAdapter(((RegisterActivity) getActivity()).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(true);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }
}
