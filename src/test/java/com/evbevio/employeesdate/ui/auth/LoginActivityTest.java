/*
 * Tests the account and password login and the launch notice. Every test starts after the
 * first-run consent, and open() waits until the screen's register tip has loaded. type() fills
 * both fields, optionally ticks the agreement and taps login. The tests cover an approved login
 * reaching home and storing the user, local tips and server errors keeping the login screen,
 * routing for frozen, in-review and unverified accounts, and the notice dialog on open.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.mine.PhoneCheckActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowInfoDialog;
import com.evbevio.employeesdate.ui.widget.dialog.ShowNoticeDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.BackendState;

/** A3 log in with account and password, A4 the launch notice on the login screen. */
public class LoginActivityTest extends AppTestCase {

    /** As after the first-run consent on the splash screen. */
    @Before
    public void agreedBefore() {
        agreed();
    }

    private LoginActivity open() {
        LoginActivity login = start(LoginActivity.class);
        // Reads the private delegate and its mTip field by reflection, since no view shows when
        // the tip has loaded.
        Object delegate = ReflectionHelpers.getField(login, "viewDelegate");
        waitFor("register tip", () -> ReflectionHelpers.getField(delegate, "mTip") != null);
        return login;
    }

    private void type(LoginActivity login, String account, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Ticks only when agree is true; the error test ticks once and then passes false, so the
        // box keeps its state.
        if (agree) click(login.findViewById(R.id.iv_check));
        click(login.findViewById(R.id.login_button));
    }

    @Test
    public void approvedAccountLogsInToHome() {
        LoginActivity login = open();
        // The button shows disabled, yet a tap still gives the empty-account tip.
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        click(login.findViewById(R.id.login_button));
        assertEquals("请输入账号", tipText(login));

        type(login, "13800000001", BackendState.SEED_PASSWORD, true);
        nextStarted(HomeActivity.class);
        assertTrue(login.isFinishing());
        // State 2 is the approved account that reaches home.
        assertEquals(2, (int) AppDroid.Companion.get().getToken().getRegisterState());
        assertEquals("张伟", AppDroid.Companion.get().getUserInfo().getNickname());
        assertEquals("张伟", AppDroid.Companion.get().getUserMap().get("1").getNickname());
        // The user map is also saved to MMKV under "userMap".
        assertTrue(MMKV.defaultMMKV().getString("userMap", "").contains("张伟"));
    }

    @Test
    public void tipsAndServerErrorStayOnLogin() {
        LoginActivity login = open();
        type(login, "13800000001", "", false);
        assertEquals("请输入密码", tipText(login));
        type(login, "13800000001", BackendState.SEED_PASSWORD, false);
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", tipText(login));
        type(login, "13800000001", "wrong-password", true);
        assertEquals("账号或密码错误", tipText(login));
        // the server refuses the connection and the device has no network
        backend.stop();
        // The permission lets the network state be read; a null active network stands for no
        // connection.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(login, "13800000001", BackendState.SEED_PASSWORD, false);
        assertEquals("网络连接失败，请检查网络设置", tipText(login));
        assertFalse(login.isFinishing());
        // A failed login leaves no token stored.
        assertNull(AppDroid.Companion.get().getToken());
    }

    @Test
    public void otherStatesRouteAsTheCodeSays() {
        // frozen: the unfreeze dialog, the screen stays
        LoginActivity login = open();
        type(login, "13800000008", BackendState.SEED_PASSWORD, true);
        ShowInfoDialog frozen = dialog(login, ShowInfoDialog.class);
        assertEquals("账号已冻结", ((TextView) frozen.getDialog().findViewById(R.id.tv_info)).getText().toString());
        TextView thaw = frozen.getDialog().findViewById(R.id.bt_confirm);
        assertEquals("立即解冻", thaw.getText().toString());
        click(thaw);
        Intent next = nextStarted(PhoneCheckActivity.class);
        assertEquals("账号解冻", next.getStringExtra("titleText"));
        assertFalse(login.isFinishing());

        // company verification in review -> the register check page
        type(open(), "13800000007", BackendState.SEED_PASSWORD, true);
        nextStarted(RegisterCheckActivity.class);

        // not verified yet (-1) -> choose how to verify
        backend.state().user(BackendState.ZHAO_LEI).registerState = -1;
        login = open();
        // Logs in with an e-mail address as the account.
        type(login, "zhaolei@xinghe.example", BackendState.SEED_PASSWORD, true);
        nextStarted(VerifyAccountActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void launchNoticeShowsOnOpen() {
        LoginActivity login = start(LoginActivity.class);
        ShowNoticeDialog notice = dialog(login, ShowNoticeDialog.class);
        // The notice's title and message come from the backend's launch popup fields.
        assertEquals(backend.state().launchPopupTitle,
                ((TextView) notice.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(backend.state().launchPopupContent,
                ((TextView) notice.getDialog().findViewById(R.id.tv_message)).getText().toString());
        // The login form is present while the notice shows.
        assertNotNull(login.findViewById(R.id.et_account));
    }
}
