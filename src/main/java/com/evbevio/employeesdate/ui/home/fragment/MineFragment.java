/*
 * Loads and edits the signed-in user's profile for the screen that MineDelegate draws. On creation
 * it shows any profile cached in AppDroid. Each time the screen is shown, it asks UserLogic for
 * fresh base info and statistics. onSuccess routes each result by request id to the delegate and
 * refreshes the cache along the way. onFailure hides the progress indicator and shows the error
 * message for the same three request ids.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.EditInfo;
import com.evbevio.employeesdate.api.bean.MineStatisticsInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.UserLogic;

/**
 * 我的
 *
 */
public class MineFragment extends BaseFragment<MineDelegate> {

    UserLogic userLogic;


    @Override
    protected Class<MineDelegate> getDelegateClass() {
        return MineDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        userLogic = findLogic(new UserLogic(this));

        // A cached profile is drawn right away. With none cached, the header stays empty until the
        // base-info response arrives.
        UserInfo userInfo = AppDroid.Companion.get().getUserInfo();
        if (userInfo != null) {
            viewDelegate.setData(userInfo);
        }
    }

    public void baseInfoView() {
        //个人信息
        userLogic.baseInfo();
        //统计
        userLogic.statisticsInfo();
    }

    /**
     * Called from the delegate's relationship-state dialog with a JSON body. Progress stays
     * visible until the edit succeeds or fails.
     */
    public void editBaseInfo(String json) {
        viewDelegate.showProgress();
        userLogic.editBaseInfo(json);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Every show repeats both requests, so the profile and counts refresh whenever the screen
        // comes back into view.
        baseInfoView();
    }

    @Override
    protected void onSuccess(int requestId, Object response, String responseCode) {
        super.onSuccess(requestId, response, responseCode);
        switch (requestId) {
            case R.id.fans_statisticsInfo:
                //统计
                viewDelegate.hideProgress();
                MineStatisticsInfo mineStatisticsInfo = (MineStatisticsInfo) response;
                viewDelegate.setStatisticsInfo(mineStatisticsInfo);
                break;
            case R.id.user_base_info:
                viewDelegate.hideProgress();
                UserInfo userInfo = (UserInfo) response;
                // The fresh profile replaces the cached one before drawing, so a later edit
                // updates this same object.
                AppDroid.Companion.get().setUserInfo(userInfo);
                viewDelegate.setData(userInfo);
                break;
            case R.id.user_editBaseInfo:
                viewDelegate.hideProgress();
                EditInfo editInfo = (EditInfo) response;
                // Only singleState comes from the response; every other cached field is kept. With
                // no cached profile there is nothing to update; onShow reloads it.
                if (AppDroid.Companion.get().getUserInfo() == null) break;
                AppDroid.Companion.get().getUserInfo().setSingleState(editInfo.getSingleState());
                viewDelegate.setData(AppDroid.Companion.get().getUserInfo());
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object response, String responseCode, String errmsg) {
        super.onFailure(requestId, response, responseCode, errmsg);
        switch (requestId) {
            case R.id.fans_statisticsInfo:
            case R.id.user_base_info:
            case R.id.user_editBaseInfo:
                viewDelegate.hideProgress();
                viewDelegate.showToast(errmsg);
                break;
        }
    }
}
