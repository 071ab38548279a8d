package com.evbevio.employeesdate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.home.SplashActivity;
import com.evbevio.employeesdate.ui.widget.dialog.PermissionTipDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app launched from its launcher screen as a new user would, against the
 * backend stand-in. Prints each screen it reaches and saves a PNG of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestCase {

    @Test
    public void firstLaunchAgreesAndReachesLogin() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        PermissionTipDialog consent = dialog(splash, PermissionTipDialog.class);
        System.out.println("screen: SplashActivity (first-run consent) -> " + screenshot(splash, "1-splash"));

        click(consent.getDialog().findViewById(R.id.bt_permission_ok));
        idleFor(9);
        Intent next = nextStarted(LoginActivity.class);
        assertTrue(splash.isFinishing());

        LoginActivity login = start(LoginActivity.class, next);
        waitFor("login screen", () -> login.findViewById(R.id.login_button) != null);
        System.out.println("screen: LoginActivity -> " + screenshot(login, "2-login"));
        assertNotNull(login.findViewById(R.id.et_account));
    }
}
