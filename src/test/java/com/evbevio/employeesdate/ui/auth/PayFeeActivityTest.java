/*
 * Exercises the certification-fee payment screen against the stub backend and a stubbed Alipay
 * task. Both tests reach PayFeeActivity the way a pending user does, through
 * RegisterCheckActivity, and wait for the fee amount before clicking. The Alipay outcome is chosen
 * by setting the static PayTask.testResultStatus before each pay click, and the After hook clears
 * it so the value cannot leak into the next test.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** J1: paying the certification fee. */
public class PayFeeActivityTest extends AppTestCase {

    @After
    public void unpaid() {
        // With the status left null, an Alipay click ends in the cancelled-order toast, as the
        // first test shows.
        PayTask.testResultStatus = null;
    }

    /** The pending certificate user whose fee is not paid yet. */
    private PayFeeActivity openFromRegisterCheck(RegisterCheckActivity[] check) {
        signIn(BackendState.PENDING);
        // Started while the fee is unpaid, the review screen opens the pay screen on its own;
        // nextStarted returns that launch intent.
        check[0] = start(RegisterCheckActivity.class);
        PayFeeActivity pay = start(PayFeeActivity.class, nextStarted(PayFeeActivity.class));
        // Clicking before the fee config arrives would test an empty screen.
        waitFor("fee config", () -> "9.90".equals(text(pay, R.id.tv_pay_amount)));
        return pay;
    }

    @Test
    public void paysTheFeeWithWeChatOrAlipay() {
        RegisterCheckActivity[] check = new RegisterCheckActivity[1];
        PayFeeActivity pay = openFromRegisterCheck(check);
        assertEquals("支付认证费用", text(pay, R.id.tv_pay_title));
        assertTrue(text(pay, R.id.tv_pay_desc).startsWith("证件认证需人工审核"));

        click(pay.findViewById(R.id.btn_pay));
        assertEquals("请选择支付方式", waitForToast("no way chosen"));
        // A click with no payment way chosen must not create an order.
        assertTrue(backend.state().ordersOf(BackendState.PENDING).isEmpty());

        ShadowToast.reset();
        ((RadioButton) pay.findViewById(R.id.rb_pay_wx)).setChecked(true);
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("您没有安装微信或微信版本过低", waitForToast("no WeChat"));

        ShadowToast.reset();
        ((RadioButton) pay.findViewById(R.id.rb_pay_zfb)).setChecked(true);
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("你已取消订单", waitForToast("Alipay unpaid"));
        // Across the WeChat and Alipay attempts, two orders now exist, and the review screen is
        // still open.
        assertEquals(2, backend.state().ordersOf(BackendState.PENDING).size());
        assertFalse(check[0].isFinishing());

        // The success status makes the next Alipay click open the success page with authType CERT
        // and close the review screen behind it.
        PayTask.testResultStatus = "9000";
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("CERT", nextStarted(PaySuccessActivity.class).getStringExtra("authType"));
        assertTrue(check[0].isFinishing());
    }

    @Test
    public void otherAlipayAnswersAndServerRefusalsShowToasts() {
        PayFeeActivity pay = openFromRegisterCheck(new RegisterCheckActivity[1]);
        ((RadioButton) pay.findViewById(R.id.rb_pay_zfb)).setChecked(true);
        // "8000" and "4000" each give their own toast, and neither leaves the screen.
        PayTask.testResultStatus = "8000";
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("支付状态异常，请稍后重新查询", waitForToast("pay in progress"));

        ShadowToast.reset();
        PayTask.testResultStatus = "4000";
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("订单支付失败，请重新支付", waitForToast("pay failed"));

        ShadowToast.reset();
        // Once the backend marks the fee paid, the same click is refused with the nothing-to-pay
        // toast.
        backend.state().markPaid(BackendState.PENDING);
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("当前无需支付", waitForToast("already paid"));
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(PayFeeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
