/*
 * Holds the login screen's views and handles its taps: registering, password reset, going back,
 * toggling consent and password visibility, and a checked login. Login and document requests go to
 * the hosting LoginActivity, which reads isAgreement when the config reply arrives. The register
 * tip set by that activity supplies the missing-consent message. Text watchers keep the login
 * button enabled only while both fields have text.
 */
package com.evbevio.employeesdate.ui.auth;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.RegisterTip;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.auth.fragment.RetrieveDelegate;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;

public class LoginDelegate extends NoTitleBarDelegate {

    @BindView(R.id.login_button)
    TextView loginButton;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    /**
     * Read by LoginActivity when the config reply arrives: true opens the user agreement, false
     * the privacy policy.
     */
    boolean isAgreement = false;
    /**
     * Tracks whether the password is shown as plain text; false matches the hidden state the field
     * starts in.
     */
    boolean isShowPass = false;

    /**
     * Stays null until LoginActivity passes in the register tip.
     */
    private RegisterTip mTip;

    @OnClick({R.id.tv_register, R.id.tv_find_password, R.id.iv_check, R.id.login_button, R.id.tv_agreement, R.id.tv_privacy, R.id.iv_eye, R.id.iv_left_back})
    public void onViewClicked(View view) {
        // getActivity is cast to LoginActivity for several cases, so this delegate only works
        // inside that activity.
        switch (view.getId()) {
            case R.id.tv_register:
                RegisterActivity.start(getActivity(), RetrieveDelegate.TYPE_MOBILE);
                break;
            case R.id.tv_agreement:
                // The flag must be set before config, because the reply is matched against it
                // later.
                isAgreement = true;
                ((LoginActivity) getActivity()).config();
                break;
            case R.id.tv_privacy:
                isAgreement = false;
                ((LoginActivity) getActivity()).config();
                break;
            case R.id.login_button:
                String account = etAccount.getText().toString();
                String password = etPassword.getText().toString();
                // Checks run in order account, password, consent, and the first failure shows a
                // dialog and stops; an empty password with consent unchecked shows only the
                // password prompt.
                if (TextUtils.isEmpty(account)) {
                    ShowTipDialog.show(((FragmentActivity) getActivity()), "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ShowTipDialog.show(((FragmentActivity) getActivity()), "请输入密码");
                    return;
                }
                if (ivCheck.isSelected() == false) {
                    // The tip's hint is used only when a tip exists and its hint is non-empty;
                    // otherwise the built-in message is shown.
                    if (mTip != null && !TextUtils.isEmpty(mTip.getTickTreatyHint())) {
                        ShowTipDialog.show(((FragmentActivity) getActivity()), mTip.getTickTreatyHint());
                    } else {
                        ShowTipDialog.show(((FragmentActivity) getActivity()), "请阅读并接受《用户协议》和《隐私政策》");
                    }
                    return;
                }
                ((LoginActivity) getActivity()).login(account, password);
                break;
            case R.id.iv_check:
                // The selected state of the check image is the consent flag that login reads.
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
            case R.id.tv_find_password:
                RetrievePasswordActivity.start(getActivity(), RetrievePasswordActivity.TYPE_RESET, RetrieveDelegate.TYPE_MOBILE);
                break;
            case R.id.iv_eye:
                // isShowPass still holds the old state here, so true switches back to hidden text
                // and false reveals it.
                if (isShowPass) {
                    ivEye.setImageResource(R.mipmap.icon_login_eye_close);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivEye.setImageResource(R.mipmap.icon_login_eye_open);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the password after the display switch.
                Selection.setSelection(etPassword.getText(), etPassword.length());
                isShowPass = !isShowPass;
                break;
            case R.id.iv_left_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initWidget() {

        super.initWidget();

        // Starts with consent unchecked and the button disabled until both fields have text.
        ivCheck.setSelected(false);
        loginButton.setEnabled(false);

        // Both watchers recompute the button state after every edit, including deletions that
        // empty a field.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                changeButtonEnable();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                changeButtonEnable();
            }
        });
    }

    /**
     * Example: account "a" with an empty password disables the button; typing one password
     * character enables it.
     */
    private void changeButtonEnable() {
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * Called by LoginActivity with the fetched tip; login checks for null, so an unset tip falls
     * back to the built-in message.
     */
    public void setTip(RegisterTip tip) {
        mTip = tip;
    }
}
