/*
 * Shows and saves the user's "about me" text. The delegate renders the screen and calls back into
 * this activity, which forwards each request to UserLogic or CommonLogic. Results come back
 * through onSuccess and onFailure, switched on the request id. A successful save closes the
 * screen, and a fetched template replaces the text in the delegate's edit field. Both logic fields
 * are assigned only in onCreate, so the delegate's button callbacks depend on onCreate having run.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.TemplateInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;

/**
 * 关于我
 */
public class AboutMeActivity extends BaseActivity<AboutMeDelegate> {

    UserLogic userLogic;
    CommonLogic commonLogic;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutMeActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected Class<AboutMeDelegate> getDelegateClass() {
        return AboutMeDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));

    }

    public void editDetailInfo(String requestData) {
        viewDelegate.showProgress();
        userLogic.editDetailInfo(requestData);
    }

    /**
     * Unlike editDetailInfo, no progress indicator is shown before the template request.
     */
    public void aboutTemplate() {
        commonLogic.aboutTemplate();
    }

    @Override
    protected void onSuccess(int id, Object result, String code) {
        super.onSuccess(id, result, code);
        switch (id) {
            case R.id.user_editDetailInfo:
                viewDelegate.hideProgress();
                // The screen closes only after the save succeeds; on failure the user stays with
                // the typed text.
                finish();
                break;
            case R.id.common_template:
                viewDelegate.hideProgress();
                // The result is cast to TemplateInfo, and its content overwrites whatever the user
                // had typed.
                TemplateInfo tInfo = (TemplateInfo) result;
                viewDelegate.etAbout.setText(tInfo.getContent());
                break;

        }
    }

    @Override
    protected void onFailure(int id, Object result, String errorCode, String errorMsg) {
        super.onFailure(id, result, errorCode, errorMsg);
        switch (id) {
            // Both requests fail the same way: the progress is hidden and the server's message is
            // shown as a toast.
            case R.id.common_template:
            case R.id.user_editDetailInfo:
                viewDelegate.hideProgress();
                viewDelegate.showToast(errorMsg);
                break;
        }
    }
}
