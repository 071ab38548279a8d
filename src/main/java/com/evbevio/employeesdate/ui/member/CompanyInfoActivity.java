/*
 * Loads the user's company info when the screen opens and saves a newly chosen position. onCreate
 * requests the info at once, and the delegate fills its fields from the result. Choosing a
 * position in the delegate calls editDetailInfo. On success the activity requests the company info
 * again instead of changing anything locally, so the screen always shows what the server returned.
 * Each request shows progress first, and the matching success or failure branch hides it.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.api.response.PositionNameRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

/**
 * 公司信息
 */
public class CompanyInfoActivity extends BaseActivity<CompanyInfoDelegate> {

    UserLogic userLogic;

    public static void start(Context context) {
        Intent starter = new Intent(context, CompanyInfoActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected Class<CompanyInfoDelegate> getDelegateClass() {
        return CompanyInfoDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        userLogic = findLogic(new UserLogic(this));
        // The fetch runs after userLogic is assigned, because companyInfo uses it.
        companyInfo();
    }

    public void companyInfo() {
        viewDelegate.showProgress();
        userLogic.companyInfo();
    }

    public void companyInfoEdit(String requestData) {
        viewDelegate.showProgress();
        userLogic.companyInfoEdit(requestData);
    }

    public void editDetailInfo(String requestData) {
        viewDelegate.showProgress();
        userLogic.editDetailInfo(requestData);
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        switch (id) {
            case R.id.user_editDetailInfo:
                // The progress stays visible here: companyInfo shows it again, and its own success
                // branch hides it.
                companyInfo();
                break;
            case R.id.user_company_info:
                viewDelegate.hideProgress();
                // Passing the info to the delegate also stores its position list, which the
                // position picker needs.
                CompanyInfo companyInfo = ((CompanyInfo) result);
                viewDelegate.setData(companyInfo);
                break;
            case R.id.user_companyInfoEdit:
                viewDelegate.hideProgress();
                // The companyInfoEdit result carries only a position name, and that name updates
                // the position label.
                PositionNameRes positionNameRes = (PositionNameRes) result;
                viewDelegate.setPositionName(positionNameRes);
                break;
        }
    }

    @Override
    protected void onFailure(int id, Object result, String errorCode, String errorMsg) {
        super.onFailure(id, result, errorCode, errorMsg);
        switch (id) {
            // A failed fetch or failed position save hides the progress and shows the server's
            // message.
            case R.id.user_company_info:
            case R.id.user_editDetailInfo:
                viewDelegate.hideProgress();
                viewDelegate.showToast(errorMsg);
                break;
        }
    }
}
