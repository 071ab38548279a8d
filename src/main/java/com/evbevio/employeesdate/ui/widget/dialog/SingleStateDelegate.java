/*
 * Drives a two-option picker with the states 1 and 2. It highlights the current state from the
 * arguments and reports the tapped option to the listener held by SingleStateDialog. It closes the
 * dialog after any bound click, including cancel.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;

public class SingleStateDelegate extends NoTitleBarDelegate {
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_love)
    TextView tvLove;
    /**
     * Holds the state read at setup; click handling reports fixed values and does not read it.
     */
    int state;

    @Override
    public void initWidget(Bundle args) {
        super.initWidget(args);
        // A missing "state" key defaults to 1, and any value other than 1 (for example 0 or 3)
        // selects the second option.
        state = args.getInt("state", 1);
        if (state == 1) {
            tvSingle.setSelected(true);
            tvLove.setSelected(false);
        } else {
            tvSingle.setSelected(false);
            tvLove.setSelected(true);
        }
    }

    /**
     * tv_single reports 1, tv_love reports 2 and tv_cancel reports nothing. Every path falls
     * through to dismiss, so the dialog closes whichever view was tapped.
     */
    @OnClick({R.id.tv_single, R.id.tv_love, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_single:
                if (((SingleStateDialog) getFragment()).onSelectClickListener != null)
                    ((SingleStateDialog) getFragment()).onSelectClickListener.onState(1);
                break;
            case R.id.tv_love:
                if (((SingleStateDialog) getFragment()).onSelectClickListener != null)
                    ((SingleStateDialog) getFragment()).onSelectClickListener.onState(2);
                break;
        }
        ((SingleStateDialog) getFragment()).dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_single_state;
    }

}
