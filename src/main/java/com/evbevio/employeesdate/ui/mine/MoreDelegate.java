/*
 * View for the per-user "more" screen: an on/off switch that blocks or unblocks the user named in
 * the launch intent, and a row that opens the report screen. Each switch tap flips the icon at
 * once, tells the app server through MoreActivity, and mirrors the change in the chat SDK's own
 * blacklist on a background thread. The switch's starting state is set by setIds after the
 * blacklist request returns.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class MoreDelegate extends CommonTitleBarDelegate {

    /**
     * Read from the "userId" extra; it is the target of block, unblock and report.
     */
    String userId;

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.v_report)
    LinearLayout vReport;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        userId = intent.getStringExtra("userId");
        setOnClickListener(v -> {
            if(v.getId() == R.id.iv_switch) {
                // Selected means blocked: a tap on a selected switch unblocks with "0", and a tap
                // on an unselected one blocks with "1".
                if(ivSwitch.isSelected()){
                    ivSwitch.setSelected(false);
                    ((MoreActivity) getActivity()).blacklistControl("0", userId);
                    // The chat SDK call blocks on its server, so it runs off the main thread; one
                    // thread keeps the taps in order.
                    Schedulers.single().scheduleDirect(() -> {
                        try{
                            EMClient.getInstance().contactManager().removeUserFromBlackList("yq" + userId);
                        } catch (HyphenateException e){
                            // SDK errors are only printed; the switch and the server request are
                            // left as already changed.
                            e.printStackTrace();
                        }
                    });

                }else {
                    ivSwitch.setSelected(true);
                    ((MoreActivity) getActivity()).blacklistControl("1", userId);
                    Schedulers.single().scheduleDirect(() -> {
                        try {
                            // The chat user name is the same fixed prefix plus userId as in the
                            // removal call, so both calls act on the same SDK contact.
                            EMClient.getInstance().contactManager().addUserToBlackList("yq" + userId, true);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    });
                }
            } else if(v.getId() == R.id.v_report) {
                ReportActivity.start(getActivity(), userId);
            }
        }, R.id.iv_switch, R.id.v_report);
    }

    public void setIds(List<String> ids) {
        // The switch is on only when userId appears in the returned list. For example, ["12","40"]
        // with userId "40" selects it, and ["12"] clears it.
        ivSwitch.setSelected(ids.contains(userId));
    }
}
