/*
 * Body of a two-button info dialog. It shows one message from the arguments and lets callers
 * relabel the confirm and cancel buttons and attach listeners to them. Either button first
 * dismisses the owning ShowInfoDialog and then calls its listener, if one was set.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;

public class ShowInfoDelegate extends NoTitleBarDelegate {

    @BindView(R.id.bt_confirm)
    TextView btConfirm;
    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    View.OnClickListener mConfirmListener;
    View.OnClickListener mCancelListener;

    @Override
    public void initWidget(Bundle args) {
        super.initWidget(args);
        // Read from the "infoStr" key, and a missing key leaves the view empty.
        String infoStr = args.getString("infoStr");
        tvInfo.setText(infoStr);
    }


    @OnClick({R.id.bt_confirm, R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                ((ShowInfoDialog) getFragment()).dismiss();
                if (mConfirmListener != null) mConfirmListener.onClick(view);
                break;
            case R.id.bt_cancel:
                ((ShowInfoDialog) getFragment()).dismiss();
                if (mCancelListener != null) mCancelListener.onClick(view);
                break;
        }
    }

    public void setConfirmTextAndListener(String text, View.OnClickListener clickListener) {
        // An empty or null label keeps the text from the layout. The listener is replaced in every
        // case, including with null.
        if (!TextUtils.isEmpty(text)){
            btConfirm.setText(text);
        }
        this.mConfirmListener = clickListener;
    }

    public void setCancelTextAndListener(String text, View.OnClickListener clickListener) {
        if (!TextUtils.isEmpty(text)){
            btCancel.setText(text);
        }

        this.mCancelListener = clickListener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_show_info;
    }

}
