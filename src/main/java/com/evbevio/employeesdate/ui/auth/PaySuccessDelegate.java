/*
 * Runs a five-step on-screen countdown for PaySuccessActivity with the back view hidden. When the
 * count runs out or the next button is pressed, it calls the activity's authCheck.
 */
package com.evbevio.employeesdate.ui.auth;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class PaySuccessDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.tv_pay_success_auto)
    TextView tv_pay_success_auto;

    @Override
    public void initWidget() {
        super.initWidget();
        setLeftViewVisibility(View.GONE);
    }

    @OnClick({R.id.tv_pay_success_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_pay_success_next) {
            // Stops the countdown before the check, so a later tick cannot start a second
            // authCheck.
            removeTimerView();
            ((PaySuccessActivity) getActivity()).authCheck();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_success;
    }

    private Handler timeHandler = new Handler();
    private int timeCount = 5;

    /**
     * Trace: the first run shows "(5s)" and sets the count to 4. Later runs, one second apart,
     * show 4, 3, 2 and 1. After showing "(1s)" the count reaches 0, so the tick just scheduled is
     * removed and authCheck runs about four seconds after the first tick.
     */
    private Runnable timeRun = new Runnable() {

        @Override
        public void run() {
            tv_pay_success_auto.setText("(" + timeCount + "s" + ")");
            timeCount--;
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) {
                timeHandler.removeCallbacks(timeRun);
                ((PaySuccessActivity) getActivity()).authCheck();
            }
        }
    };

    public void refreshTimerView() {
        timeHandler.post(timeRun);
    }

    public void removeTimerView() {
        timeHandler.removeCallbacks(timeRun);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeTimerView();
    }
}
