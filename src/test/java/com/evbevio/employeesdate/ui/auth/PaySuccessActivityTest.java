/*
 * Checks where the post-payment page sends the user, either on its own when the countdown runs out
 * or through the next link. The second test covers each route with one shared backend user: before
 * every fresh page it rewrites that user's info-complete and auth states.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.IdentityAuthActivity;
import com.evbevio.employeesdate.ui.member.MyInformationActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

/** J2: going on after a successful payment. */
public class PaySuccessActivityTest extends AppTestCase {

    private PaySuccessActivity open() {
        // Every page here is opened as a certificate payment, with authType set to CERT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        return start(PaySuccessActivity.class, intent.putExtra("authType", "CERT"));
    }

    @Test
    public void countdownGoesOnToTheReviewPage() {
        signIn(BackendState.PENDING);
        PaySuccessActivity page = open();
        assertEquals("(5s)", ((TextView) page.findViewById(R.id.tv_pay_success_auto)).getText().toString());
        // The label starts at 5 seconds, so idling that long lets the countdown open the review
        // page.
        idleFor(5);
        nextStarted(VerifyActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void nextRoutesARegisteredUserByBaseInfo() {
        BackendState.User u = backend.state().user(BackendState.ZHANG_WEI);
        signIn(u.id);
        // Each row holds infoCompleteState, authState and the page expected next; for example,
        // states 0 and -1 lead to MyInformationActivity.
        Object[][] cases = {
                {2, 2, HomeActivity.class},
                {0, -1, MyInformationActivity.class},
                {2, 1, IdentityAuthActivity.class},
                {1, 2, VerifyActivity.class}};
        for (Object[] c : cases) {
            // The same backend User object is changed in place, and a fresh page is opened for
            // each row.
            u.infoCompleteState = (Integer) c[0];
            u.authState = (Integer) c[1];
            PaySuccessActivity page = open();
            click(page.findViewById(R.id.tv_pay_success_next));
            nextStarted((Class) c[2]);
            assertTrue(page.isFinishing());
        }
    }
}
