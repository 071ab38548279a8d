/*
 * Loads the users and tip text for the discover card stack and hands them to DiscoverDelegate.
 * Both requests start in onCreate. The delegate calls request() again when the stack runs low, and
 * loadSysTipText() when the back button finds no tip text. Results come back through onSuccess by
 * request id, while a failure of either request only hides the loading view.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.SysTipText;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.api.request.FindFilterRequest;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.FindLogic;

import java.util.List;

/**
 * 发现
 */

public class DiscoverFragment extends BaseFragment<DiscoverDelegate> {
    FindLogic findLogic;
    /**
     * One filter, with its first two arguments null and mode "recommend", is reused for the first
     * load and for every refill.
     */
    FindFilterRequest filterRequest = new FindFilterRequest(null, null, "recommend");// 过滤
    CommonLogic commonLogic;

    @Override
    protected Class<DiscoverDelegate> getDelegateClass() {
        return DiscoverDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findLogic = findLogic(new FindLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        request();
        loadSysTipText();
    }

    public void request() {
        findLogic.findFriendV2(filterRequest);
    }

    public void loadSysTipText() {
        commonLogic.loadSysTipText();
    }

    @Override
    protected void onSuccess(int requestId, Object response, String responseCode) {
        super.onSuccess(requestId, response, responseCode);
        switch (requestId) {
            case R.id.common_sys_tip:
                SysTipText text = (SysTipText) response;
                viewDelegate.setTipText(text);
                break;
            case R.id.find_friendV2:
                // Unchecked cast; setList appends this batch to the cards already held instead of
                // replacing them.
                List<UserInfo> list = (List<UserInfo>) response;
                viewDelegate.setList(list);
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object response, String responseCode, String errmsg) {
        super.onFailure(requestId, response, responseCode, errmsg);
        switch (requestId) {
            case R.id.common_sys_tip:
            case R.id.find_friendV2:
                viewDelegate.hideLoadView();
                break;
        }
    }
}
