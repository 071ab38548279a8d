/*
 * Hosts the user search screen and runs its two requests. searchData sends a filter request
 * through FindLogic, and userFilterOptions loads the filter choices through UserLogic; each shows
 * a progress indicator first. onSuccess and onFailure tell the answers apart by request id and
 * hide the progress for both. A search result goes to the delegate's list, while loaded filter
 * options are kept in filterOptionsInfo and the bottom filter dialog opens.
 */
package com.evbevio.employeesdate.ui.home;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.FilterOptionsInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.api.request.FindFilterRequest;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.FindLogic;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchDelegate> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected Class<SearchDelegate> getDelegateClass() {
        return SearchDelegate.class;
    }

    FindLogic findLogic;
    UserLogic userLogic;
    /**
     * Null until the first options load succeeds. The delegate checks it to decide whether to load
     * the options or open the dialog, so after a failed load the next filter tap asks again.
     */
    FilterOptionsInfo filterOptionsInfo;

    @Override
    protected void onCreate() {
        super.onCreate();
        findLogic = findLogic(new FindLogic(this));
        userLogic = findLogic(new UserLogic(this));
    }

    public void searchData(FindFilterRequest findFilterRequest) {
        viewDelegate.showProgress();
        findLogic.findFriendV2(findFilterRequest);
    }

    public void userFilterOptions() {
        viewDelegate.showProgress();
        userLogic.userFilterOptions();
    }

    @Override
    protected void onSuccess(int requestId, Object result, String code) {
        super.onSuccess(requestId, result, code);
        if (requestId == R.id.find_friendV2) {
            viewDelegate.hideProgress();
            List<UserInfo> userList = (List<UserInfo>) result;
            viewDelegate.setResult(userList);
        } else if (requestId == R.id.filter_options_value) {
            viewDelegate.hideProgress();
            filterOptionsInfo = (FilterOptionsInfo) result;
            filterOptionsInfo.copyFilterOptionJson();
            viewDelegate.showBottomFilterDialog();
        }
    }

    @Override
    protected void onFailure(int requestId, Object result, String code, String errmsg) {
        super.onFailure(requestId, result, code, errmsg);
        if (requestId == R.id.find_friendV2) {
            viewDelegate.hideProgress();
            viewDelegate.showToast(errmsg);
            // A failed search shows the server message both as a toast and in the empty view.
            viewDelegate.showEmpty(errmsg);
        } else if (requestId == R.id.filter_options_value) {
            viewDelegate.hideProgress();
            viewDelegate.showToast(errmsg);
        }
    }
}
