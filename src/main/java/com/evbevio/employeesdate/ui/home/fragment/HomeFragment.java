/*
 * Hosts the home screen; its views, tabs and pages all come from HomeDelegate.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import com.evbevio.employeesdate.base.framework.BaseFragment;

public class HomeFragment extends BaseFragment<HomeDelegate> {

    @Override
    protected Class<HomeDelegate> getDelegateClass() {
        return HomeDelegate.class;
    }
}
