/*
 * Tests registration by authorisation code. open() goes from login to the register screen, then to
 * the code screen, and checks that the register screen finishes on the way. sendCode asks for an
 * SMS code, waits until the backend has issued it, and fills in the code, both passwords and the
 * agreement tick. One test registers, binds the code to the new user and enters home; the other
 * shows an unknown code refused at sending and a used code refused at registration.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;

import org.junit.Test;

import stub.backend.BackendState;

/** B2: register with an authorisation code, reached from the register screen's "授权码注册". */
public class CodeRegisterActivityTest extends AppTestCase {

    static final String PHONE = "13900000001";

    private CodeRegisterActivity open() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterActivity reg = start(RegisterActivity.class, nextStarted(RegisterActivity.class));
        click(reg.findViewById(R.id.ll_register_code));
        // The register screen finishes itself when the code route is chosen.
        assertTrue(reg.isFinishing());
        CodeRegisterActivity act = start(CodeRegisterActivity.class, nextStarted(CodeRegisterActivity.class));
        assertEquals("授权码由企业HR发放，每个授权码仅可使用一次", tipText(act));
        return act;
    }

    private void type(CodeRegisterActivity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * Expects the phone and an accepted authorisation code to be typed already; it polls the
     * backend until a code for PHONE exists, then types that code.
     */
    private void sendCode(CodeRegisterActivity act) {
        click(act.findViewById(R.id.tv_send_code));
        waitFor("sms code", () -> backend.state().lastCode(PHONE) != null);
        type(act, R.id.et_code, backend.state().lastCode(PHONE));
        type(act, R.id.et_login_password, "abc12345");
        type(act, R.id.et_sure_password, "abc12345");
        click(act.findViewById(R.id.iv_check));
    }

    @Test
    public void registersWithAuthorisationCodeAndEntersHome() {
        CodeRegisterActivity act = open();
        type(act, R.id.et_mobile, PHONE);
        // With no authorisation code typed, sending is refused with a tip.
        click(act.findViewById(R.id.tv_send_code));
        assertEquals("请输入授权码", tipText(act));

        type(act, R.id.et_auth_code, "XH2024C3D4");
        sendCode(act);
        // The confirmation "abc1234" differs from "abc12345" by one character, so registration
        // stops with the mismatch tip.
        type(act, R.id.et_sure_password, "abc1234");
        click(act.findViewById(R.id.register_button));
        assertEquals("两次输入的密码不一致", tipText(act));
        type(act, R.id.et_sure_password, "abc12345");
        click(act.findViewById(R.id.register_button));
        nextStarted(HomeActivity.class);
        BackendState.User user = backend.state().userByPhone(PHONE);
        assertEquals(2, user.registerState);
        // authCodes maps each code to the id of the user who used it.
        assertEquals(Integer.valueOf(user.id), backend.state().company(1).authCodes.get("XH2024C3D4"));
        assertEquals(PHONE, AppDroid.Companion.get().getUserInfo().getPhone());
    }

    @Test
    public void refusesUnknownAndUsedAuthorisationCodes() {
        CodeRegisterActivity act = open();
        type(act, R.id.et_mobile, PHONE);
        type(act, R.id.et_auth_code, "XH0000NOPE");
        click(act.findViewById(R.id.tv_send_code));
        assertEquals("授权码无效", tipText(act));

        // This code passes the sending step but is refused as used at registration, and no user is
        // created.
        type(act, R.id.et_auth_code, "XH2024A1B2");
        sendCode(act);
        click(act.findViewById(R.id.register_button));
        assertEquals("授权码无效或已被使用", tipText(act));
        assertEquals(null, backend.state().userByPhone(PHONE));
    }
}
