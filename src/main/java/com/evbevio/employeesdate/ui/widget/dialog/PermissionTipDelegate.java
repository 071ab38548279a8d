/*
 * Shows a two-stage consent prompt with tappable links to two policy documents. The first cancel
 * press does not close it: it hides the detail content, changes the title and the cancel label,
 * and rebuilds the tip text in a shorter form. A second cancel dismisses the dialog and calls the
 * cancel listener, while confirm dismisses and calls the agree listener at either stage. Tapping a
 * link records which document was chosen in isAgreement and asks the owning PermissionTipDialog to
 * load the config; that dialog's success handler reads the flag to pick the page.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;

public class PermissionTipDelegate extends NoTitleBarDelegate {

    @BindView(R.id.tv_permission_title)
    TextView tvTitle;
    @BindView(R.id.tv_permission_tip)
    TextView tvTip;
    @BindView(R.id.tv_permission_content)
    LinearLayout llContent;
    @BindView(R.id.bt_permission_cancel)
    Button btCancel;

    /**
     * Supplied by PermissionTipDialog.onCreate through setClickListener. Either may be null, and
     * then the matching button only dismisses the dialog.
     */
    View.OnClickListener mAgreeListener;
    View.OnClickListener mCancelListener;
    /**
     * Stays true until the first cancel press. initTipText reads it to choose which text to build,
     * so it must be cleared before that call.
     */
    boolean isFirst = true;
    /**
     * Written by a link tap just before config() is requested and read later in
     * PermissionTipDialog.onSuccess: true opens the user agreement and false opens the privacy
     * policy.
     */
    boolean isAgreement = false;


    @Override
    public void initWidget() {
        super.initWidget();
        initTipText();
    }

    @OnClick({R.id.bt_permission_cancel, R.id.bt_permission_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_permission_cancel:
                if (isFirst) {
                    isFirst = false;
                    llContent.setVisibility(View.GONE);
                    tvTitle.setText("服务协议及隐私保护");
                    btCancel.setText("不同意并退出");
                    // Runs after isFirst is cleared so that the short second-stage wording
                    // replaces the first text.
                    initTipText();
                } else {
                    ((PermissionTipDialog) getFragment()).dismiss();
                    if (mCancelListener != null) mCancelListener.onClick(view);


                }
                break;
            case R.id.bt_permission_ok:
                ((PermissionTipDialog) getFragment()).dismiss();

                if (mAgreeListener != null) mAgreeListener.onClick(view);
                break;
        }
    }

    public void setClickListener(View.OnClickListener cancelListener, View.OnClickListener agreeListener) {
        this.mCancelListener = cancelListener;
        this.mAgreeListener= agreeListener;
    }


    private void initTipText() {
        // The method runs twice and only appends, so without this clear the second stage would
        // show both texts.
        tvTip.setText("");
        SpannableString privacyTermsTextSpan = new SpannableString("《隐私政策》");
        ClickableSpan privacyTermsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Set before config() because onSuccess later decides which page to open from this
                // flag.
                isAgreement = false;
                ((PermissionTipDialog) getFragment()).config();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#ED5D2A"));
                ds.bgColor = Color.parseColor("#FFFFFF");
            }

        };
        // The span covers the whole bracketed title, so a tap anywhere on it triggers the link.
        // Exclusive-exclusive keeps text appended next to it from joining the span.
        privacyTermsTextSpan.setSpan(privacyTermsClick, 0, privacyTermsTextSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString registerTermsTextSpan = new SpannableString("《用户协议》");

        ClickableSpan registerTermsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isAgreement = true;
                ((PermissionTipDialog) getFragment()).config();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#ED5D2A"));
                ds.bgColor = Color.parseColor("#FFFFFF");
            }
        };
        registerTermsTextSpan.setSpan(registerTermsClick, 0, privacyTermsTextSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isFirst) {
            SpannableString introText = new SpannableString("欢迎您使用缘企APP！我们非常重视保护您的个人信息和隐私，在您使用缘企APP之前，请认真阅读并充分理解");
            SpannableString andText = new SpannableString("和");
            SpannableString outroText = new SpannableString("。以了解我们是如何规范地收集和使用您的个人信息，特向您说明如下：");
            tvTip.append(introText);
            tvTip.append(privacyTermsTextSpan);
            tvTip.append(andText);
            tvTip.append(registerTermsTextSpan);
            tvTip.append(outroText);
        } else {
            SpannableString introText = new SpannableString("为了更好的保障您的合法权益，请您阅读并同意以下协议");
            tvTip.append(introText);
            tvTip.append(privacyTermsTextSpan);
            tvTip.append(registerTermsTextSpan);
        }
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // links would not respond.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_permission_tip;
    }
}
