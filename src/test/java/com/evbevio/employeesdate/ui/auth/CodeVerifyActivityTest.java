/*
 * Tests verifying a new account's company by authorisation code, from the way chooser or opened
 * directly. tv_select_company looks up the company for the typed code, and btn_code_verify submits
 * it. A successful verification finishes both screens and binds the code to the user. Unknown
 * codes are refused at lookup, and used codes at submission.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** B5: verify the company account by authorisation code. */
public class CodeVerifyActivityTest extends AppTestCase {

    /**
     * The code field, reused by both tests.
     */
    private EditText code(CodeVerifyActivity act) {
        return act.findViewById(R.id.et_auth_code);
    }

    @Test
    public void verifiesByAuthorisationCode() {
        BackendState.User user = backend.state().newAccount("13900000001");
        signIn(user.id);
        VerifyAccountActivity chooser = start(VerifyAccountActivity.class);
        click(chooser.findViewById(R.id.ll_code_verify));
        CodeVerifyActivity act = start(CodeVerifyActivity.class, nextStarted(CodeVerifyActivity.class));
        click(act.findViewById(R.id.tv_select_company));
        // An empty code is refused before any lookup.
        assertEquals("请输入授权码", waitForToast("empty code"));

        // Typed in lower case, while the binding below is stored under "XH2024E5F6", so the code
        // is matched regardless of case.
        code(act).setText("xh2024e5f6");
        click(act.findViewById(R.id.tv_select_company));
        EditText company = act.findViewById(R.id.et_company_name);
        waitFor("company", () -> "星河科技有限公司".equals(company.getText().toString()));
        click(act.findViewById(R.id.btn_code_verify));
        nextStarted(HomeActivity.class);
        // Both the verify screen and the chooser finish once home starts.
        assertTrue(act.isFinishing());
        assertTrue(chooser.isFinishing());
        assertEquals(2, user.registerState);
        assertEquals(Integer.valueOf(user.id), backend.state().company(1).authCodes.get("XH2024E5F6"));
    }

    @Test
    public void refusesUnknownAndUsedCodes() {
        signIn(backend.state().newAccount("13900000001").id);
        CodeVerifyActivity act = start(CodeVerifyActivity.class);
        code(act).setText("XH0000NOPE");
        click(act.findViewById(R.id.tv_select_company));
        assertEquals("授权码无效", waitForToast("unknown code"));
        ShadowToast.reset();
        code(act).setText("XH2024A1B2");
        click(act.findViewById(R.id.btn_code_verify));
        // A used code is refused at submission, with no lookup first.
        assertEquals("该授权码已被使用", waitForToast("used code"));
    }
}
