/*
 * Displays a title and a message from the arguments, with a close icon and a single action button.
 * The close icon dismisses the owning ShowButtonTipDialog. The action button only calls the
 * listener set through setConfirmTextAndListener.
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

public class ShowButtonTipDelegate extends NoTitleBarDelegate {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_dialog_submit)
    TextView btn_dialog_submit;
    View.OnClickListener clickListener;

    @Override
    public void initWidget(Bundle args) {
        super.initWidget(args);
        // A missing key yields null, which setText shows as an empty view.
        String title = args.getString("title");
        String tipStr = args.getString("tipStr");
        tvTitle.setText(title);
        tvTips.setText(tipStr);
    }


    @OnClick({R.id.iv_close, R.id.btn_dialog_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ((ShowButtonTipDialog) getFragment()).dismiss();
                break;
            case R.id.btn_dialog_submit:
                // This button does not dismiss the dialog, so the listener has to close it if
                // needed.
                if (clickListener!=null) clickListener.onClick(view);
                break;
        }
    }

    public void setConfirmTextAndListener(String text, View.OnClickListener clickListener) {
        // Null or empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(text)){
            btn_dialog_submit.setText(text);
        }
        this.clickListener = clickListener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_show_button_tip;
    }

}
