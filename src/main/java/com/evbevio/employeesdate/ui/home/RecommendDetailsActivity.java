/*
 * Opens the detail page for one recommendation. start puts the id into the intent under
 * "recommendId", and onCreate reads it back and sends the detail request. Answers return through
 * onSuccess and onFailure, matched by R.id.recommend_detail. On success, the loader is hidden and
 * the Recommend goes to the delegate. On failure, an error view appears whose click runs request
 * again, along with a toast of the server message.
 */
package com.evbevio.employeesdate.ui.home;

import android.content.Context;
import android.content.Intent;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Recommend;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.FindLogic;

public class RecommendDetailsActivity extends BaseActivity<RecommendDetailsDelegate> {

    String recommendId;
    FindLogic findLogic;

    public static void start(Context context, String recommendId) {
        Intent intent = new Intent(context, RecommendDetailsActivity.class);
        intent.putExtra("recommendId", recommendId);
        context.startActivity(intent);
    }

    @Override
    protected Class<RecommendDetailsDelegate> getDelegateClass() {
        return RecommendDetailsDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recommendId = getIntent().getStringExtra("recommendId");
        findLogic = findLogic(new FindLogic(this));
        request();
    }

    /**
     * The loading view is shown before each request, including retries started from the error
     * view.
     */
    public void request() {
        viewDelegate.showLoadView();
        findLogic.recommendDetail(recommendId);
    }


    @Override
    protected void onSuccess(int requestId, Object result, String code) {
        super.onSuccess(requestId, result, code);
        if (requestId == R.id.recommend_detail) {
            viewDelegate.hideLoadView();
            Recommend recommend = (Recommend) result;
            viewDelegate.setData(recommend);
        }
    }

    @Override
    protected void onFailure(int requestId, Object result, String code, String errmsg) {
        super.onFailure(requestId, result, code, errmsg);
        if (requestId == R.id.recommend_detail) {
            viewDelegate.showLoadError(v -> request());
            viewDelegate.showToast(errmsg);
        }
    }
}
