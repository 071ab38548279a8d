/*
 * Lists the user's privacy switches and lets each row toggle one. The screen loads the list
 * through UserLogic, and results return to onSuccess and onFailure keyed by request id. A tap on a
 * row's child view sends that row's switch id. A successful toggle reloads the whole list, so rows
 * always show what the server returns.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PrivacyInfo;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

public class PrivacyActivity extends BaseActivity<PrivacyDelegate> {

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<PrivacyDelegate> getDelegateClass() {
        return PrivacyDelegate.class;
    }

    UserLogic userLogic;

    @Override
    protected void onCreate() {
        super.onCreate();

        userLogic = findLogic(new UserLogic(this));

        // Maps the tapped position back to its PrivacyInfo and sends only that item's switch id;
        // no local state is flipped before the server answers.
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                super.onItemChildClick(view, position);

                PrivacyInfo privacyInfo = viewDelegate.privacyAdapter.getItem(position);
                switchControl(privacyInfo.getSwitchId());
            }
        });

        request();
    }

    /**
     * Shows the full-screen loading view; the reply arrives as the user_switchList result.
     */
    public void request() {
        viewDelegate.showLoadView();
        userLogic.switchList();
    }

    public void switchControl(String switchType) {
        userLogic.switchControl(switchType);
    }

    @Override
    protected void onSuccess(int requestID, Object response, String code) {
        super.onSuccess(requestID, response, code);
        switch (requestID) {
            case R.id.user_switchList:
                viewDelegate.hideLoadView();
                List<PrivacyInfo> dataSource = (List<PrivacyInfo>) response;
                // A null or empty list shows the empty page, whose tap retries the whole request.
                boolean hasData = dataSource != null && dataSource.size() > 0;

                if (hasData) {
                    viewDelegate.privacyAdapter.setDataSource(dataSource);
                    viewDelegate.privacyAdapter.notifyDataSetChanged();
                } else {
                    viewDelegate.showLoadEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request();
                        }
                    });
                }
                break;
            // After a toggle succeeds, the list is fetched again without the loading view, so the
            // existing rows stay visible until the fresh data replaces them.
            case R.id.user_switchControl:
                viewDelegate.hideProgress();
                userLogic.switchList();
                break;
        }
    }

    @Override
    protected void onFailure(int requestID, Object response, String rspCode, String errorMessage) {
        super.onFailure(requestID, response, rspCode, errorMessage);
        switch (requestID) {
            case R.id.user_switchList:
                viewDelegate.hideLoadView();
                // The error page appears only when nothing is displayed yet; a failed refresh
                // after a toggle keeps the old rows.
                if (viewDelegate.privacyAdapter.getItemCount() == 0) {
                    viewDelegate.showLoadError(errorMessage, view -> request());
                }
            // With no break above, a list failure also reaches this case, so it too hides the
            // progress dialog and shows the error toast.
            case R.id.user_switchControl:
                viewDelegate.hideProgress();
                viewDelegate.showToast(errorMessage);
                break;
        }
    }
}
