/*
 * Shows a titled tip text and closes the tip dialog when the close icon is tapped. Both strings
 * come from the argument bundle that ShowTipDialog.show() fills.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;

public class ShowTipDelegate extends NoTitleBarDelegate {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    public void initWidget(Bundle args) {
        super.initWidget(args);
        String title = args.getString("title");
        String tipStr = args.getString("tipStr");
        // Unlike the notice delegate, an empty title is set as-is and its view is never hidden.
        tvTitle.setText(title);
        tvTips.setText(tipStr);
    }

    /**
     * Only the close icon is bound; it dismisses the hosting ShowTipDialog.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ((ShowTipDialog) getFragment()).dismiss();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_show_tip;
    }

}
