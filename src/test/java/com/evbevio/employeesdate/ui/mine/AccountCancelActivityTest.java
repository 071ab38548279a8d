/*
 * Walks account cancellation from the settings page: the agreement screen, SMS verification on
 * PhoneCheckActivity, and the frozen result that leads back to login. Each screen is started from
 * the Intent that the previous one fired. The SMS code is read back from backend state only after
 * the send has completed. At the end the backend user is frozen, the local token is cleared, and
 * closing the page opens LoginActivity.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.auth.LoginActivity;

import org.junit.Test;

import stub.backend.BackendState;

/** I5: cancel my account: agreement, SMS code, the freeze period, back to login. */
public class AccountCancelActivityTest extends SettingsCase {

    @Test
    public void cancelMyAccount() {
        SettingActivity settings = openSettings(BackendState.WANG_QIANG);
        click(settings.findViewById(R.id.ll_account_cancel));
        AccountCancelActivity agreement = start(AccountCancelActivity.class, nextStarted(AccountCancelActivity.class));
        // confirming before the agreement is ticked shows its tip
        click(agreement.findViewById(R.id.tv_confirm));
        assertEquals("请阅读并接受《缘企账号注销协议》", tipText(agreement));
        click(agreement.findViewById(R.id.iv_check));
        click(agreement.findViewById(R.id.tv_confirm));
        // With the box ticked, confirm finishes the agreement screen and hands over to phone
        // check.
        assertTrue(agreement.isFinishing());

        PhoneCheckActivity check = start(PhoneCheckActivity.class, nextStarted(PhoneCheckActivity.class));
        EditText mobile = check.findViewById(R.id.et_mobile);
        // The number is filled in from the signed-in account and cannot be edited.
        assertEquals("13800000003", mobile.getText().toString());
        assertFalse(mobile.isEnabled());
        click(check.findViewById(R.id.tv_send_code));
        // The code exists only after the send reply, so it is read after this wait.
        waitFor("code sent", () -> backend.state().lastCode("13800000003") != null);
        ((EditText) check.findViewById(R.id.et_code)).setText(backend.state().lastCode("13800000003"));
        click(check.findViewById(R.id.tv_confirm_button));
        View done = check.findViewById(R.id.ll_account_cancel);
        waitFor("cancelled", () -> done.getVisibility() == View.VISIBLE);

        BackendState.User me = backend.state().user(BackendState.WANG_QIANG);
        assertTrue(me.frozen());
        // The frozen-period line is built from the backend user's start and end values.
        assertEquals("冻结期：" + me.frozenStart + "至" + me.frozenEnd,
                ((TextView) check.findViewById(R.id.tv_account_frozen_date)).getText().toString());
        // Cancelling signs out locally: the token is already gone before the close button is
        // tapped.
        assertNull(AppDroid.Companion.get().getToken());
        click(check.findViewById(R.id.tv_coles_button));
        Intent login = nextStarted(LoginActivity.class);
        assertTrue(login != null && check.isFinishing());
    }
}
