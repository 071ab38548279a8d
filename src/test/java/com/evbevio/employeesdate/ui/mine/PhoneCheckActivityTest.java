/*
 * Logs in as a frozen account, accepts the dialog that appears, and thaws the account on
 * PhoneCheckActivity with an SMS code. It tries an empty code, a wrong code and the right code in
 * that order. Recorded toasts are reset between steps so that each waitForToast sees only the new
 * message. A successful thaw opens Home and sets frozenState to 1 both in the backend and in the
 * stored token.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowInfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** A6: unfreeze a frozen account from the login screen's dialog with an SMS code. */
public class PhoneCheckActivityTest extends AppTestCase {

    /** As after the first-run consent on the splash screen. */
    @Before
    public void agreedBefore() {
        agreed();
    }

    @Test
    public void frozenAccountIsThawedAndGoesHome() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000008");
        ((EditText) login.findViewById(R.id.et_password)).setText(BackendState.SEED_PASSWORD);
        // Ticks the check box before submitting the login.
        click(login.findViewById(R.id.iv_check));
        click(login.findViewById(R.id.login_button));
        // The frozen account gets a dialog instead of Home; confirming it opens the unfreeze
        // screen.
        click(dialog(login, ShowInfoDialog.class).getDialog().findViewById(R.id.bt_confirm));
        PhoneCheckActivity thaw = start(PhoneCheckActivity.class, nextStarted(PhoneCheckActivity.class));

        EditText mobile = thaw.findViewById(R.id.et_mobile);
        assertEquals("13800000008", mobile.getText().toString());
        // The number comes from the login attempt and is locked.
        assertFalse(mobile.isEnabled());
        click(thaw.findViewById(R.id.tv_confirm_button));
        assertEquals("请输入验证码", waitForToast("empty code"));

        click(thaw.findViewById(R.id.tv_send_code));
        waitFor("sms code", () -> backend.state().lastCode("13800000008") != null);
        String code = backend.state().lastCode("13800000008");
        ShadowToast.reset();
        ((EditText) thaw.findViewById(R.id.et_code)).setText(code + "0");
        click(thaw.findViewById(R.id.tv_confirm_button));
        assertEquals("验证码错误或已失效", waitForToast("wrong code"));

        ShadowToast.reset();
        ((EditText) thaw.findViewById(R.id.et_code)).setText(code);
        click(thaw.findViewById(R.id.tv_confirm_button));
        assertEquals("账号解冻成功", waitForToast("thaw"));
        nextStarted(HomeActivity.class);
        assertEquals(1, backend.state().user(BackendState.FROZEN).frozenState);
        // The cast selects the int overload of assertEquals for the token's frozen state.
        assertEquals(1, (int) AppDroid.Companion.get().getToken().getFrozenState());
    }
}
