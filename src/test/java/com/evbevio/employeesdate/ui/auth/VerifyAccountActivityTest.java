/*
 * Tests the screen where a newly registered account chooses a verification way. The first test
 * reads the ways from the backend, opens each one without closing the screen, and then closes the
 * screen through an event bus message. The second hides the auth-code way and reopens the screen
 * for each registerState to check where it redirects; a pending certificate user is sent to pay
 * the fee.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.VerifyActivity;

import org.junit.Test;

import stub.backend.BackendState;

/** B3: choose how to verify the company account. */
public class VerifyAccountActivityTest extends AppTestCase {

    private String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWaysFromTheServerAndOpensEach() {
        signIn(backend.state().newAccount("13900000001").id);
        VerifyAccountActivity act = start(VerifyAccountActivity.class);
        RecyclerView tips = act.findViewById(R.id.rv_verify_desc);
        // The adapter is set only after the server's tips arrive, and there are two of them.
        waitFor("tips", () -> tips.getAdapter() != null);
        assertEquals(2, tips.getAdapter().getItemCount());
        assertEquals("企业邮箱认证", text(act, R.id.tv_verify_type1));
        assertEquals("证件认证", text(act, R.id.tv_verify_type2));
        assertEquals("输入企业HR发放的授权码，立即完成认证", text(act, R.id.tv_verify_type3_desc));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_code_verify).getVisibility());

        click(act.findViewById(R.id.ll_email_verify));
        nextStarted(EmailVerifyActivity.class);
        click(act.findViewById(R.id.ll_identity_verify));
        nextStarted(IdentifyRegisterActivity.class);
        click(act.findViewById(R.id.ll_code_verify));
        nextStarted(CodeVerifyActivity.class);
        // Opening a way leaves this screen open; only the posted close event finishes it.
        assertFalse(act.isFinishing());
        EventUtils.postMessage(R.id.close_account_verify_page);
        waitFor("closed", act::isFinishing);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hidesTheCodeWayAndRoutesByTheAccountState() {
        // When the backend disables auth codes, the code way is hidden.
        backend.state().disableAuthCode = true;
        BackendState.User user = backend.state().newAccount("13900000001");
        signIn(user.id);
        VerifyAccountActivity act = start(VerifyAccountActivity.class);
        waitFor("code way hidden", () -> act.findViewById(R.id.ll_code_verify).getVisibility() == View.GONE);

        // Each pair holds a registerState and the screen a fresh start redirects to: 0 to
        // VerifyActivity, 1 to RegisterCheckActivity, 2 to HomeActivity.
        Object[][] routes = {{0, VerifyActivity.class}, {1, RegisterCheckActivity.class}, {2, HomeActivity.class}};
        for (Object[] route : routes) {
            // Changed on the shared backend user before each new start.
            user.registerState = (Integer) route[0];
            start(VerifyAccountActivity.class);
            nextStarted((Class<? extends Activity>) route[1]);
        }
        // The pending user with an unpaid fee goes to PayFeeActivity instead.
        signIn(BackendState.PENDING);
        start(VerifyAccountActivity.class);
        nextStarted(PayFeeActivity.class);
    }
}
