/*
 * Screen for viewing and editing one text entry. On create it shows progress and loads the current
 * text; the delegate then calls loveTemplate or tashuoEdit on button taps. Results arrive in
 * onSuccess and onFailure keyed by request id. Every handled case hides the progress indicator,
 * and a successful edit closes the screen.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.TemplateInfo;
import com.evbevio.employeesdate.api.response.TashuoRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.CommonLogic;
import com.evbevio.employeesdate.logic.UserLogic;

public class TaSaidActivity extends BaseActivity<TaSaidDelegate> {
    /**
     * Both logic objects are created in onCreate through findLogic, so loveTemplate and tashuoEdit
     * must only be called after onCreate.
     */
    UserLogic userLogic;
    CommonLogic commonLogic;
    public static void start(Context context) {
        Intent starter = new Intent(context, TaSaidActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected Class<TaSaidDelegate> getDelegateClass() {
        return TaSaidDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        userLogic = findLogic(new UserLogic(this));
        commonLogic = findLogic(new CommonLogic(this));
        viewDelegate.showProgress();
        userLogic.tashuoView();
    }
    /**
     * No progress indicator is shown for this request; the common_template result overwrites
     * whatever is in the edit box.
     */
    public void loveTemplate() {
        commonLogic.loveTemplate();
    }
    public void tashuoEdit(String tashuo) {
        viewDelegate.showProgress();
        userLogic.tashuoEdit(tashuo);
    }
    /**
     * An edit success writes the returned text back and then calls finish, so the screen closes
     * only once the edit succeeds; a view success just fills the edit box.
     */
    @Override
    protected void onSuccess(int requestId, Object result, String code) {
        super.onSuccess(requestId, result, code);
        switch (requestId) {
            case R.id.common_template:
                viewDelegate.hideProgress();
                TemplateInfo templateInfo = (TemplateInfo) result;
                viewDelegate.etSaid.setText(templateInfo.getContent());
                break;
            case R.id.user_tashuoEdit:
                viewDelegate.hideProgress();
                TashuoRes editRes = (TashuoRes) result;
                viewDelegate.setData(editRes);
                finish();
                break;
            case R.id.user_tashuoView:
                viewDelegate.hideProgress();
                TashuoRes tashuoRes = (TashuoRes) result;
                viewDelegate.setData(tashuoRes);
                break;
        }
    }

    /**
     * All three failures hide progress and toast the message while the screen stays open.
     */
    @Override
    protected void onFailure(int requestId, Object result, String failureCode, String failureMsg) {
        super.onFailure(requestId, result, failureCode, failureMsg);
        switch (requestId) {
            case R.id.common_template:
            case R.id.user_tashuoEdit:
            case R.id.user_tashuoView:
                viewDelegate.hideProgress();
                viewDelegate.showToast(failureMsg);
                break;
        }
    }
}
