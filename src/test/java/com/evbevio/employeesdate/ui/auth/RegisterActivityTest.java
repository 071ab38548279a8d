/*
 * Drives registration from the login screen's register link against the stub backend. The first
 * test goes through the whole path: the notice dialog, the company lookup by phone, the SMS code
 * taken from the backend, and the agreement box. It ends on VerifyAccountActivity, with the new
 * user stored as registerState -1. The second test shows the order in which input checks fire, and
 * that a wrong code leaves no user behind.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;
import com.evbevio.employeesdate.util.SPUtil;

import org.junit.Test;

import stub.backend.BackendState;

/** B1: register with phone, SMS code and password from the login screen's register link. */
public class RegisterActivityTest extends AppTestCase {

    /**
     * Unregistered in the seeded backend; 13800000001, used below, already belongs to a user.
     */
    static final String PHONE = "13900000001";

    private RegisterActivity open() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        return start(RegisterActivity.class, nextStarted(RegisterActivity.class));
    }

    private void type(RegisterActivity reg, int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithPhoneAndGoesOnToVerifyTheCompany() {
        // Turned on so the notice dialog appears as soon as the screen opens.
        backend.state().registerTipsRequired = true;
        RegisterActivity reg = open();
        ShowTipDialog tip = dialog(reg, ShowTipDialog.class);
        assertEquals("注册须知", ((TextView) tip.getDialog().findViewById(R.id.tv_title)).getText().toString());
        tip.dismiss();
        // Runs the dismissal queued on the main looper before typing begins.
        shadowOf(Looper.getMainLooper()).idle();

        type(reg, R.id.et_mobile, PHONE);
        // Typing the phone looks up its company, which fills the company row and makes it visible.
        waitFor("company row", () -> reg.findViewById(R.id.ll_company_name).getVisibility() == View.VISIBLE);
        assertEquals("星河科技有限公司", ((EditText) reg.findViewById(R.id.et_company_name)).getText().toString());

        click(reg.findViewById(R.id.tv_send_code));
        // The code is read back from the backend rather than guessed.
        waitFor("sms code", () -> backend.state().lastCode(PHONE) != null);
        type(reg, R.id.et_code, backend.state().lastCode(PHONE));
        type(reg, R.id.et_login_password, "abc12345");
        type(reg, R.id.et_sure_password, "abc12345");
        click(reg.findViewById(R.id.register_button));
        // Every field is valid here, so only the unticked agreement box stops registration.
        assertEquals("请阅读并接受《用户协议》和《隐私政策》", tipText(reg));

        click(reg.findViewById(R.id.iv_check));
        click(reg.findViewById(R.id.register_button));
        nextStarted(VerifyAccountActivity.class);
        assertTrue(reg.isFinishing());
        BackendState.User user = backend.state().userByPhone(PHONE);
        assertEquals("abc12345", user.pwd);
        assertEquals(-1, user.registerState);
        assertEquals("", SPUtil.getInstance().getString("password"));
    }

    @Test
    public void refusesMissingInputsUsedPhonesAndWrongCodes() {
        // The checks fire one at a time in this order: phone, code, password, confirm password,
        // then the match between the two passwords.
        RegisterActivity reg = open();
        click(reg.findViewById(R.id.tv_send_code));
        assertEquals("请输入手机号", tipText(reg));
        click(reg.findViewById(R.id.register_button));
        assertEquals("请输入验证码", tipText(reg));
        type(reg, R.id.et_code, "1");
        click(reg.findViewById(R.id.register_button));
        assertEquals("请输入密码", tipText(reg));
        type(reg, R.id.et_login_password, "abc12345");
        click(reg.findViewById(R.id.register_button));
        assertEquals("请输入确认密码", tipText(reg));
        // "abc1234" is one character short of the password, which triggers the mismatch tip.
        type(reg, R.id.et_sure_password, "abc1234");
        click(reg.findViewById(R.id.register_button));
        assertEquals("两次输入的密码不一致", tipText(reg));

        type(reg, R.id.et_mobile, "13800000001");
        click(reg.findViewById(R.id.tv_send_code));
        assertEquals("该手机号已注册", tipText(reg));

        type(reg, R.id.et_mobile, PHONE);
        click(reg.findViewById(R.id.tv_send_code));
        waitFor("sms code", () -> backend.state().lastCode(PHONE) != null);
        // Picks whichever of two six-digit codes differs from the one sent, so the code is always
        // wrong.
        type(reg, R.id.et_code, "000000".equals(backend.state().lastCode(PHONE)) ? "111111" : "000000");
        // The confirm password is made to match and the box is ticked, so the wrong code is the
        // only failing check.
        type(reg, R.id.et_sure_password, "abc12345");
        click(reg.findViewById(R.id.iv_check));
        click(reg.findViewById(R.id.register_button));
        assertEquals("验证码错误或已失效", tipText(reg));
        assertEquals(null, backend.state().userByPhone(PHONE));
    }
}
