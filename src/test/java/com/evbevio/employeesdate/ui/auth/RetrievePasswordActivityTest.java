/*
 * Covers password reset from the login screen's forgot link, first by phone and then by company
 * e-mail. The helpers share the flow: one requests a code and reads it back from the stub backend,
 * and another fills the code and both password fields, submits, and returns the toast that
 * answers. The phone test then proves the new password by logging in.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** A5: reset a forgotten password by phone or by company e-mail. */
public class RetrievePasswordActivityTest extends AppTestCase {

    /** As after the first-run consent on the splash screen. */
    @Before
    public void agreedBefore() {
        // Without this consent, the screens would not behave as they do after the splash screen.
        agreed();
    }

    private RetrievePasswordActivity fromLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_find_password));
        return start(RetrievePasswordActivity.class, nextStarted(RetrievePasswordActivity.class));
    }

    /**
     * Works for a phone number or an e-mail, since the backend keeps the last code per account.
     */
    private String sendCode(RetrievePasswordActivity screen, String account) {
        click(screen.findViewById(R.id.tv_send_code));
        waitFor("code for " + account, () -> backend.state().lastCode(account) != null);
        return backend.state().lastCode(account);
    }

    private String submit(RetrievePasswordActivity screen, String code, String password) {
        // Clearing earlier toasts makes sure the wait returns the reply to this submit.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_sure_password)).setText(password);
        click(screen.findViewById(R.id.sure_button));
        return waitForToast("reply to the reset");
    }

    @Test
    public void resetByPhoneThenLogIn() {
        RetrievePasswordActivity screen = fromLogin();
        View page = screen.findViewById(R.id.view_pager);
        assertEquals("手机号找回", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        click(screen.findViewById(R.id.tv_send_code));
        assertEquals("请输入手机号", waitForToast("empty phone"));

        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13800000002");
        String code = sendCode(screen, "13800000002");
        // The send button turns into a countdown ending in "s" once the code has gone out.
        waitFor("countdown", () -> ((TextView) screen.findViewById(R.id.tv_send_code)).getText().toString().endsWith("s"));
        assertEquals("密码修改成功", submit(screen, code, "newpass88"));
        assertTrue(screen.isFinishing());

        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass88");
        // The box is ticked before login, as the login screen requires.
        click(login.findViewById(R.id.iv_check));
        click(login.findViewById(R.id.login_button));
        nextStarted(HomeActivity.class);
    }

    @Test
    public void resetByCompanyEmailChecksTheCode() {
        RetrievePasswordActivity phone = fromLogin();
        // Switching to e-mail opens a second RetrievePasswordActivity with contentType "email" and
        // closes the phone one.
        click(phone.findViewById(R.id.ll_retrieve_email));
        Intent next = nextStarted(RetrievePasswordActivity.class);
        assertEquals("email", next.getStringExtra("contentType"));
        assertTrue(phone.isFinishing());

        RetrievePasswordActivity screen = start(RetrievePasswordActivity.class, next);
        String email = "lina@xinghe.example";
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        // An empty code is refused before any code has been requested.
        assertEquals("请输入验证码", submit(screen, "", "newpass88"));
        String code = sendCode(screen, email);
        // Appending a digit gives a seven-character code, which can never match the one sent.
        assertEquals("验证码错误或已失效", submit(screen, code + "0", "newpass88"));
        assertEquals("密码修改成功", submit(screen, code, "newpass88"));
        // In the seeded backend this e-mail belongs to LI_NA, whose stored password changes.
        assertEquals("newpass88", backend.state().user(BackendState.LI_NA).pwd);
    }
}
