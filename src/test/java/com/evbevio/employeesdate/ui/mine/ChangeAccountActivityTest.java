/*
 * Covers three flows: changing the phone number, binding an e-mail (first with a wrong code, then
 * the right one), and the forced phone binding that Home performs when the cached user has no
 * phone. sendAndConfirm sends a code and waits until the backend records it for the account. It
 * then types the code, confirms, and waits for the screen to finish. Callers must enter the new
 * account first, because the code is looked up by that value. Results are checked in backend state
 * and, for the phone change, in the app's cached user info.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** I2: bind or change my phone number or e-mail. */
public class ChangeAccountActivityTest extends SettingsCase {

    private void sendAndConfirm(ChangeAccountActivity screen, String account, int confirmId) {
        click(screen.findViewById(R.id.tv_send_code));
        waitFor("code sent", () -> backend.state().lastCode(account) != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(backend.state().lastCode(account));
        click(screen.findViewById(confirmId));
        // Finishing is the success signal. A refused code leaves the screen open, so this wait
        // would fail.
        waitFor("done", screen::isFinishing);
    }

    @Test
    public void changeMyPhoneFromSettings() {
        SettingActivity settings = openSettings(BackendState.ZHANG_WEI);
        click(settings.findViewById(R.id.ll_change_phone));
        ChangeAccountActivity screen = start(ChangeAccountActivity.class, nextStarted(ChangeAccountActivity.class));
        // Shows the signed-in user's current number before any change.
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.tv_account_text)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_mobile_new)).setText("13912345678");
        // confirming before the code is typed
        click(screen.findViewById(R.id.tv_sure));
        // Confirming without a code is refused. The recorded toast is then cleared so that it
        // cannot be mistaken for a later one.
        assertEquals("请输入验证码", waitForToast("no code"));
        ShadowToast.reset();
        sendAndConfirm(screen, "13912345678", R.id.tv_sure);
        assertEquals("13912345678", backend.state().user(BackendState.ZHANG_WEI).phone);
        // The new number is also written into the locally cached user info, not only the backend.
        assertEquals("13912345678", AppDroid.Companion.get().getUserInfo().getPhone());
    }

    @Test
    public void bindAnEmailAndAWrongCodeIsRefused() {
        // Without an e-mail, the settings row reads as not filled in and opens the screen in set
        // mode.
        backend.state().user(BackendState.LI_NA).email = null;
        SettingActivity settings = openSettings(BackendState.LI_NA);
        assertEquals("未完善", ((TextView) settings.findViewById(R.id.tv_email)).getText().toString());
        click(settings.findViewById(R.id.ll_change_email));
        Intent set = nextStarted(ChangeAccountActivity.class);
        // The state extra selects the layout. The -1 default would reveal a missing extra.
        assertEquals(ChangeAccountDelegate.STATE_SET, set.getIntExtra("state", -1));
        ChangeAccountActivity screen = start(ChangeAccountActivity.class, set);
        ((EditText) screen.findViewById(R.id.et_email_set)).setText("lina2@xinghe.example");
        click(screen.findViewById(R.id.tv_send_code));
        waitFor("code sent", () -> backend.state().lastCode("lina2@xinghe.example") != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText("x" + backend.state().lastCode("lina2@xinghe.example"));
        ShadowToast.reset();
        click(screen.findViewById(R.id.tv_sure));
        // A refused code shows a toast and leaves the backend e-mail unchanged.
        waitForToast("wrong code");
        assertEquals(null, backend.state().user(BackendState.LI_NA).email);
        ((EditText) screen.findViewById(R.id.et_code)).setText(backend.state().lastCode("lina2@xinghe.example"));
        click(screen.findViewById(R.id.tv_sure));
        waitFor("bound", screen::isFinishing);
        assertEquals("lina2@xinghe.example", backend.state().user(BackendState.LI_NA).email);
    }

    @Test
    public void homeForcesAPhoneBindingWhenIHaveNone() {
        // The phone is removed before sign-in, so the user info cached by the first Home start has
        // no phone.
        backend.state().user(BackendState.ZHANG_WEI).phone = null;
        signIn(BackendState.ZHANG_WEI);
        start(HomeActivity.class);
        waitFor("my info cached", () -> AppDroid.Companion.get().getUserInfo() != null);
        // the next time Home opens it sends me to bind a phone first
        HomeActivity again = start(HomeActivity.class);
        assertTrue(again.isFinishing());
        ChangeAccountActivity screen = start(ChangeAccountActivity.class, nextStarted(ChangeAccountActivity.class));
        assertEquals("手机号绑定", ((TextView) screen.findViewById(R.id.tv_title_text)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_mobile_set)).setText("13912345678");
        // Set mode confirms with ll_sure rather than tv_sure.
        sendAndConfirm(screen, "13912345678", R.id.ll_sure);
        // After binding, Home is opened again.
        nextStarted(HomeActivity.class);
        assertEquals("13912345678", backend.state().user(BackendState.ZHANG_WEI).phone);
    }
}
