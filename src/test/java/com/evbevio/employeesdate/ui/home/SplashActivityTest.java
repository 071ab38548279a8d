/*
 * Covers the splash screen: the first-launch consent dialog and where the countdown leads. The
 * consent must be refused twice before the app closes, and refusing leaves the first-launch flag
 * in place. With a stored token, skipping runs the auth check, which goes to Home or, when the
 * backend is stopped, to login. A frozen token goes to login when the countdown ends, and a
 * destroyed splash starts nothing afterwards.
 */
package com.evbevio.employeesdate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.widget.dialog.PermissionTipDialog;
import com.evbevio.employeesdate.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A1: first launch consent, and routing at the end of the countdown. */
public class SplashActivityTest extends AppTestCase {

    @Test
    public void cancellingTheConsentTwiceClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        PermissionTipDialog consent = dialog(splash, PermissionTipDialog.class);
        Button cancel = consent.getDialog().findViewById(R.id.bt_permission_cancel);

        // The first cancel only changes the button to the final refusal text and keeps the splash
        // open.
        click(cancel);
        assertEquals("不同意并退出", cancel.getText().toString());
        assertFalse(splash.isFinishing());

        click(cancel);
        assertTrue(splash.isFinishing());
        // isFirst is read with a default of true, so it is either still true or was never written;
        // either way the launch still counts as a first one.
        assertTrue(SPUtil.getInstance().getBoolean("isFirst", true));
    }

    @Test
    public void storedTokenIsRoutedByTheAuthCheck() {
        signIn(1);
        SplashActivity splash = start(SplashActivity.class);
        // Skip ends the countdown at once, so the routing happens without waiting.
        click(splash.findViewById(R.id.v_skip));
        nextStarted(HomeActivity.class);
    }

    @Test
    public void frozenTokenGoesToLoginWithoutAuthCheck() {
        signIn(1);
        // With frozenState 0 on the stored token, the splash must reach login once idleFor(9) has
        // waited out the countdown, without any skip tap.
        AppDroid.Companion.get().getToken().setFrozenState(0);
        SplashActivity splash = start(SplashActivity.class);
        idleFor(9);
        nextStarted(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedAuthCheckLeavesTheSplashForLogin() {
        signIn(1);
        backend.stop(); // no network
        SplashActivity splash = start(SplashActivity.class);
        click(splash.findViewById(R.id.v_skip));
        nextStarted(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aClosedSplashStopsItsCountdown() {
        agreed();
        // The screen is destroyed at once and then time runs on; no countdown left running may
        // start an activity.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        idleFor(9);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
