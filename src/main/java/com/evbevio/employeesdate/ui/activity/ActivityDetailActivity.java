/*
 * Screen that shows one activity's details, opened with the activity id as a string extra. On
 * create it fetches the details, and later it can send a join request. Each result is routed by
 * request id to the delegate. A detail request shows a full-page load view and offers a retry on
 * failure. A join request uses a progress indicator and reports failures with a toast.
 */
package com.evbevio.employeesdate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.api.response.JoinActivityRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.ActivityLogic;

public class ActivityDetailActivity extends BaseActivity<ActivityDetailDelegate> {
    ActivityLogic activityLogic;
    String activityId;


    /**
     * The id goes under the "activityId" key, which onCreate reads back with the same key.
     */
    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    protected Class<ActivityDetailDelegate> getDelegateClass() {
        return ActivityDetailDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        activityLogic = findLogic(new ActivityLogic(this));
        activityId = getIntent().getStringExtra("activityId");

        // The first fetch runs here; any later fetch comes only from the retry click set up in
        // onFailure.
        request();
    }

    public void request() {
        viewDelegate.showLoadView();
        activityLogic.activityDetail(activityId);
    }

    /**
     * Here the id is an int, unlike the string field; the delegate passes the loaded activity's
     * own id and the requested join state.
     */
    public void joinActivityAuth(int activityId,int state) {
        viewDelegate.showProgress();
        activityLogic.joinActivityAuth(activityId,state);
    }

    @Override
    protected void onSuccess(int reqId, Object data, String code) {
        super.onSuccess(reqId, data, code);
        // A reqId matching neither case is handled only by the base class.
        switch (reqId) {
            case R.id.activity_detail:
                viewDelegate.hideLoadView();
                Activity activity = (Activity) data;
                viewDelegate.setData(activity);
                break;
            case R.id.activity_joinActivityAuth:
                // The progress shown by joinActivityAuth is hidden before the delegate updates the
                // sign-up button.
                viewDelegate.hideProgress();
                JoinActivityRes joinActivityRes = (JoinActivityRes) data;
                viewDelegate.joinActivityRes(joinActivityRes);
                break;
        }
    }

    @Override
    protected void onFailure(int reqId, Object data, String code, String msg) {
        super.onFailure(reqId, data, code, msg);
        switch (reqId) {
            case R.id.activity_detail:
                // The retry calls request again, which shows the load view and resends the detail
                // call with the same id.
                viewDelegate.showLoadError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request();
                    }
                });
                viewDelegate.showToast(msg);
                break;
            case R.id.activity_joinActivityAuth:
                viewDelegate.hideProgress();
                viewDelegate.showToast(msg);
                break;
        }
    }
}
