/*
 * Drives the account-cancellation screen: it sets the title, keeps the agreement checkbox as the
 * selected state of an image, opens the agreement page in a web view, and moves on to phone
 * verification only once that box is selected.
 */
package com.evbevio.employeesdate.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;

public class AccountCancelDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.tv_title_text)
    TextView mTitleText;

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @Override
    public void initWidget(Intent intent) {
        super.initWidget(intent);
        mTitleText.setText(R.string.mine_account_cancel);
        // The agreement starts unchecked each time the screen is built, so confirm is blocked
        // until the user taps the box.
        ivCheck.setSelected(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @OnClick({R.id.iv_check, R.id.tv_cancellation, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
            case R.id.tv_cancellation:
                WebViewActivity.start(
                        getActivity(), "缘企账号注销协议",
                        "http://file.example/app/cancel.html");
                break;
            case R.id.tv_confirm:
                // The selected flag is the only record of consent; while it is cleared, a tip
                // dialog is shown and nothing else happens.
                if (!ivCheck.isSelected()) {
                    ShowTipDialog.show((FragmentActivity) getActivity(), "请阅读并接受《缘企账号注销协议》");
                } else {
                    PhoneCheckActivity.start(getActivity(), "账号注销", "确认注销");
                    // Finishing here removes this screen, so leaving the verification screen does
                    // not return to it.
                    getActivity().finish();
                }
                break;
        }
    }
}
