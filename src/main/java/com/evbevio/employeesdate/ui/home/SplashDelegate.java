/*
 * Drives the splash screen's countdown, skip button and launch image for SplashActivity. A Handler
 * runnable ticks once a second. When the count runs out, or the skip view is tapped, doNext
 * cancels the timer and checks the stored token: missing or frozenState 0 goes to login, otherwise
 * it asks the activity to run authCheck.
 */
package com.evbevio.employeesdate.ui.home;

import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;
import com.evbevio.employeesdate.api.bean.Token;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.evbevio.employeesdate.ui.auth.LoginActivity;

public class SplashDelegate extends NoTitleBarDelegate {

    @BindView(R.id.iv_launch)
    ImageView  ivLaunch;

    private Handler timeHandler = new Handler();
    /**
     * Counted down once per tick, and doNext fires when it drops below zero. The first tick runs
     * at once (7 becomes 6), so the count reaches -1 on the eighth tick, about seven seconds after
     * start.
     */
    private int timeCount = 7;
    private Runnable timeRun = new Runnable() {

        @Override
        public void run() {
            timeCount--;
            // The next tick is queued before the check, so doNext's removeCallbacksAndMessages is
            // what stops the loop.
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount < 0){
                doNext();
            }
        }
    };

    @Override
    public void initWidget() {
        super.initWidget();
        setOnClickListener(view -> {
            if(view.getId()==R.id.v_skip){
                doNext();
            }
        },R.id.v_skip);
    }

    public void startTimeHandler() {
        timeHandler.post(timeRun);
    }

    public void doNext() {
        // Clears pending ticks first so a skip tap and the countdown cannot both trigger
        // navigation.
        timeHandler.removeCallbacksAndMessages(null);
        Token token = AppDroid.Companion.get().getToken();
        if (token == null || token.getFrozenState() == 0) {
            LoginActivity.start(getActivity());
            getActivity().finish();
        } else {
            ((SplashActivity) getActivity()).authCheck();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from running against a destroyed activity.
        timeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    public void setInfo(ConfigInfo.Info info) {
        ImageUtils.display(getActivity(),info.getKeyValue(),ivLaunch);
    }
}
