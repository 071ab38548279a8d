/*
 * Exercises HomeActivity against the stub backend: the four-tab shell, the double back press, the
 * onboarding gate on each resume, the company send-word popup, and the return to login when the
 * server drops the session token. Each test first signs in a fixture user, then changes backend
 * state and checks which activity starts next. The order of steps matters: a backend change made
 * after Home opens is only seen by a check Home runs later, such as on a tab tap or a resume.
 */
package com.evbevio.employeesdate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.auth.RegisterCheckActivity;
import com.evbevio.employeesdate.ui.home.fragment.ActivityFragment;
import com.evbevio.employeesdate.ui.home.fragment.HomeFragment;
import com.evbevio.employeesdate.ui.home.fragment.MineFragment;
import com.evbevio.employeesdate.ui.home.fragment.MsgFragment;
import com.evbevio.employeesdate.ui.member.IdentityAuthActivity;
import com.evbevio.employeesdate.ui.member.MyInformationActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;
import com.evbevio.employeesdate.ui.widget.dialog.SendWordDialog;

import library.common.framework.ui.adapter.viewpager.FragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** The Home shell (tabs, auth check, back twice), C1 the onboarding gate, C8 the send word, A7 session expiry. */
public class HomeActivityTest extends AppTestCase {

    @Test
    public void tabsSwitchAndEveryTapChecksRegistration() {
        signIn(BackendState.ZHANG_WEI);
        HomeActivity home = start(HomeActivity.class);
        ViewPager pager = home.findViewById(R.id.view_pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0);
        // There are four tab views, and the adapter is checked page by page, so a reordered page
        // list fails here.
        assertEquals(4, tabs.getChildCount());
        Class<?>[] pages = {HomeFragment.class, MsgFragment.class, ActivityFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            assertTrue(pages[i].isInstance(((FragmentAdapter) pager.getAdapter()).getItem(i)));
        }
        // the review is withdrawn after Home opened: each tab tap finds it out
        backend.state().rejectRegistration(BackendState.ZHANG_WEI, "在职证明不清晰");
        String[] labels = {"发现", "消息", "活动", "我的"};
        // The taps go in the order 3, 1, 2, 0, so each tap moves to a different page from the one
        // shown; the last tap returns to the first tab.
        for (int i : new int[]{3, 1, 2, 0}) {
            assertEquals(labels[i], ((TextView) tabs.getChildAt(i).findViewById(com.flyco.tablayout.R.id.tv_tab_title)).getText().toString());
            click(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            // Every tap, not only the first, must start RegisterCheckActivity once the
            // registration is rejected.
            nextStarted(RegisterCheckActivity.class);
        }
    }

    @Test
    public void backTwiceExits() {
        signIn(BackendState.ZHANG_WEI);
        HomeActivity home = start(HomeActivity.class);
        // Toasts from start-up are cleared so that the wait reads only the exit hint.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("再按一次退出", waitForToast("exit hint"));
        // The first press only shows the hint; a second press right after it finishes Home.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void onboardingGateRunsOnEveryResume() {
        signIn(BackendState.ZHANG_WEI);
        BackendState.User me = backend.state().user(BackendState.ZHANG_WEI);
        // With infoCompleteState 0, the first resume sends the user to the information form.
        me.infoCompleteState = 0;
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        nextStarted(MyInformationActivity.class);

        // Each pair is set before a pause and resume: infoCompleteState 2 with authState -1 or 1
        // must lead to IdentityAuthActivity, while infoCompleteState 1, or 2 with authState 0,
        // must lead to VerifyActivity.
        int[][] states = {{2, -1}, {2, 1}, {1, 2}, {2, 0}};   // infoCompleteState, authState
        Class<?>[] next = {IdentityAuthActivity.class, IdentityAuthActivity.class, VerifyActivity.class, VerifyActivity.class};
        for (int i = 0; i < states.length; i++) {
            me.infoCompleteState = states[i][0];
            me.authState = states[i][1];
            // Pausing and resuming the same controller runs the gate again without recreating
            // Home.
            home.pause().resume();
            nextStarted(next[i].asSubclass(android.app.Activity.class));
        }
    }

    @Test
    public void companySendWordPopsUp() {
        signIn(BackendState.ZHANG_WEI);
        HomeActivity home = start(HomeActivity.class);
        SendWordDialog popup = dialog(home, SendWordDialog.class);
        // The dialog receives the company info as a Serializable argument under "info", and its
        // send word must match company 1 in the backend.
        CompanyInfo info = (CompanyInfo) popup.getArguments().getSerializable("info");
        assertEquals(backend.state().company(1).sendWord, info.getCompanySendWord());
        assertEquals(1, (int) info.getImageState());
    }

    @Test
    public void expiredSessionGoesBackToLogin() {
        signIn(BackendState.ZHANG_WEI);
        // Clearing the backend's tokens leaves the stored token unknown to the server, so Home
        // must go back to login.
        backend.state().tokens.clear();
        start(HomeActivity.class);
        nextStarted(LoginActivity.class);
        // The local token is removed as well, not just the screen changed.
        assertNull(AppDroid.Companion.get().getToken());

        // The same expiry seen from RegisterCheckActivity must also finish that screen.
        signIn(BackendState.PENDING);
        backend.state().tokens.clear();
        RegisterCheckActivity check = start(RegisterCheckActivity.class);
        nextStarted(LoginActivity.class);
        assertTrue(check.isFinishing());
        assertNull(AppDroid.Companion.get().getToken());
    }
}
