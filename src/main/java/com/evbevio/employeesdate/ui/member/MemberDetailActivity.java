/*
 * Member profile screen, opened with a member's uid, which loads that member's details through
 * UserLogic and sends each result, selected by request id, to MemberDetailDelegate. Follow toggles
 * also go through this activity, and their replies return to the delegate via setAttentionRes. A
 * blacklisted member gets the black overlay instead of profile data.
 */
package com.evbevio.employeesdate.ui.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.MemberDetail;
import com.evbevio.employeesdate.api.response.AttentionRes;
import com.evbevio.employeesdate.base.framework.BaseActivity;
import com.evbevio.employeesdate.logic.UserLogic;

public class MemberDetailActivity extends BaseActivity<MemberDetailDelegate> {

    UserLogic userLogic;
    String uid;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected Class<MemberDetailDelegate> getDelegateClass() {
        return MemberDetailDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // userLogic must be assigned before memberDetail() below runs, since that call uses it.
        userLogic = findLogic(new UserLogic(this));
        uid = getIntent().getStringExtra("uid");

        memberDetail();
    }

    /**
     * The load view shown here is hidden again in onSuccess or onFailure for user_memberDetail.
     */
    public void memberDetail() {
        viewDelegate.showLoadView();
        userLogic.memberDetail(uid);
    }

    /**
     * The progress shown here is hidden in onSuccess or onFailure for fans_attentionEdit.
     */
    public void attentionEdit(int ifFriend, int attentionState, String toAttentionUserId) {
        viewDelegate.showProgress();
        userLogic.attentionEdit(ifFriend, attentionState, toAttentionUserId);
    }

    @Override
    protected void onSuccess(int requestId, Object result, String code) {
        super.onSuccess(requestId, result, code);
        if (requestId == R.id.fans_attentionEdit) {
            viewDelegate.hideProgress();
            AttentionRes res = (AttentionRes) result;
            viewDelegate.setAttentionRes(res);

        } else if (requestId == R.id.user_memberDetail) {
            viewDelegate.hideLoadView();
            MemberDetail memberDetail = (MemberDetail) result;
            // With blacklistState 1, setData is skipped, so the delegate's memberDetail stays null
            // and its follow, chat and menu actions do nothing.
            if (memberDetail.getBlacklistState() == 1) {
                viewDelegate.llBlack.setVisibility(View.VISIBLE);
            } else {
                viewDelegate.setData(memberDetail);
            }
        }
    }

    @Override
    protected void onFailure(int requestId, Object result, String code, String msg) {
        super.onFailure(requestId, result, code, msg);
        // Code "500" opens ErrorCheckoutActivity with the message and closes this screen; other
        // codes show a load error whose retry reloads the detail, whichever request failed. A
        // toast follows in both cases.
        if (requestId == R.id.fans_attentionEdit || requestId == R.id.user_memberDetail) {
            viewDelegate.hideProgress();
            if ("500".equals(code)) {
                viewDelegate.hideLoadView();
                ErrorCheckoutActivity.start(this, msg);
                finish();
            } else {
                viewDelegate.showLoadError(msg, view -> {
                    memberDetail();
                });
            }
            viewDelegate.showToast(msg);
        }
    }
}
