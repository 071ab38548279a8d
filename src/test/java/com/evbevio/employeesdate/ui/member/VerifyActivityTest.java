/*
 * Drives VerifyActivity against seeded backend state and checks where it sends the user for each
 * combination of registration review, fee payment, rejection, identity authentication and profile
 * completion. Each case edits the backend user and then signs in and starts the activity again, so
 * every state change is followed by a new start. The text helper reads a TextView's content.
 * settled lets late replies arrive before checking that no further Activity was started.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.ui.auth.IdentifyRegisterActivity;
import com.evbevio.employeesdate.ui.auth.PayFeeActivity;
import com.evbevio.employeesdate.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

/** B8: the audit status page and where it sends the user. */
public class VerifyActivityTest extends AppTestCase {

    private String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Lets every reply in flight arrive, then gives the next started Activity, or null. */
    private Intent settled() {
        // The condition turns true only once the deadline passes, so this always waits about 1.5
        // s, whatever arrives in the meantime.
        long until = System.currentTimeMillis() + 1500;
        waitFor("replies", () -> System.currentTimeMillis() > until);
        // Null means nothing more was started. A non-null Intent means some reply opened another
        // screen after the expected one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheReviewAndRoutesOnceApproved() {
        BackendState.User user = backend.state().newAccount("13900000001");
        // These fields put the user under review, so the page stays open and shows the refresh
        // action instead of redirecting.
        user.registerState = 1;
        user.authType = "email";
        user.companyClaim = "星河科技有限公司";
        signIn(user.id);
        VerifyActivity act = start(VerifyActivity.class);
        waitFor("in review", () -> "审核中".equals(text(act, R.id.tv_check_result_title)));
        assertEquals("刷新", text(act, R.id.tv_check_result_refresh));
        // Back is swallowed while the review is pending: the activity must not finish.
        act.onBackPressed();
        assertFalse(act.isFinishing());

        // Approval changes only backend state; the page notices it after refresh is tapped.
        backend.state().approveRegistration(user.id);
        click(act.findViewById(R.id.tv_check_result_refresh));
        nextStarted(MyInformationActivity.class);
        assertTrue(act.isFinishing());
        // A reply handled twice would start a second MyInformationActivity, which settled would
        // return here.
        assertNull("each reply is handled once", settled());
    }

    @Test
    public void routesByFeeCertificateProfileAndIdentity() {
        // The fee is still unpaid, so the first start goes to the fee page even though a rejection
        // exists.
        backend.state().rejectRegistration(BackendState.PENDING, "资料不清晰");
        signIn(BackendState.PENDING);
        VerifyActivity pay = start(VerifyActivity.class);
        nextStarted(PayFeeActivity.class);
        assertFalse(pay.isFinishing());
        // The fee page closes this page through the event message with this id, so the page stays
        // open until the message is posted.
        EventUtils.postMessage(R.id.finish_prepay_page);
        waitFor("closed by the fee page", pay::isFinishing);
        // Once the fee is paid, the same rejection shows the re-upload action, and tapping it
        // reopens registration.
        paidFee(BackendState.PENDING);
        VerifyActivity rejected = start(VerifyActivity.class);
        waitFor("re-upload", () -> "重新上传".equals(text(rejected, R.id.tv_check_result_refresh)));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_check_result_refresh).getVisibility());
        click(rejected.findViewById(R.id.tv_check_result_refresh));
        nextStarted(IdentifyRegisterActivity.class);

        BackendState.User user = backend.state().user(BackendState.ZHAO_LEI);
        signIn(user.id);
        // A fully set up seeded user is sent straight to Home.
        start(VerifyActivity.class);
        nextStarted(HomeActivity.class);
        // authState -1 routes to identity authentication instead of Home.
        user.authState = -1;
        start(VerifyActivity.class);
        nextStarted(IdentityAuthActivity.class);
        // With authState 2 and infoCompleteState 1, the page stays open on the data-review title.
        user.authState = 2;
        user.infoCompleteState = 1;
        VerifyActivity audit = start(VerifyActivity.class);
        waitFor("audit texts", () -> "资料审核中".equals(text(audit, R.id.tv_check_result_title)));
        assertFalse(audit.isFinishing());
    }
}
