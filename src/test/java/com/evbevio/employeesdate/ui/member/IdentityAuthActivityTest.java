/*
 * Tests of the real-name identity screen. open signs in, stores a UserInfo holding only the user
 * id, and waits for the auth info to load. The first test walks through validation toasts and the
 * three-column birthday picker, then submits. It checks that the face-check screen starts and that
 * the backend holds the name, ID number and new state. The second test seeds review and rejected
 * states and checks prefilled fields, locking, and the hint text.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** B9: real-name identity with the face check. */
public class IdentityAuthActivityTest extends AppTestCase {

    /** Opens the screen as Home leaves it: signed in, the base info saved. */
    private IdentityAuthActivity open(int userId) {
        signIn(userId);
        UserInfo me = new UserInfo();
        me.setUserId(String.valueOf(userId));
        AppDroid.Companion.get().setUserInfo(me);
        IdentityAuthActivity page = start(IdentityAuthActivity.class);
        // The left button going GONE is taken as the sign that the auth info has arrived.
        waitFor("auth info", () -> page.findViewById(R.id.iv_left).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void verifiesNameAndIdThroughTheFaceCheck() {
        IdentityAuthActivity page = open(BackendState.PENDING);
        waitFor("hint", () -> text(page, R.id.tv_hint).equals("请填写本人真实姓名和身份证号，并完成人脸识别"));

        click(page.findViewById(R.id.tv_next));
        assertEquals("请输入姓名", waitForToast("empty name"));
        // The reset clears the earlier toast so the next wait sees only the new one.
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.et_name)).setText("周敏");
        click(page.findViewById(R.id.tv_next));
        assertEquals("请输入身份证号", waitForToast("empty ID number"));

        // The birthday picker has year, month and day columns.
        click(page.findViewById(R.id.et_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        LinearLayout columns = picker.findViewById(R.id.picker_columns);
        pick(columns, 0, "1994");
        pick(columns, 1, "03");
        pick(columns, 2, "12");
        click(picker.findViewById(R.id.picker_submit));
        // The picked date is shown as year-month-day.
        assertEquals("1994-03-12", text(page, R.id.et_birthday));

        String id = BackendState.idCard("19940312", false);
        ((EditText) page.findViewById(R.id.et_id_number)).setText(id);
        click(page.findViewById(R.id.tv_next));
        nextStarted(VerifyActivity.class);
        BackendState.User u = backend.state().user(BackendState.PENDING);
        assertEquals("周敏", u.idName);
        assertEquals(id, u.idCard);
        // After a valid submit the backend records the state as 2.
        assertEquals(2, u.authState);
    }

    @Test
    public void authenticationViewPrefillsAndLocksByState() {
        BackendState.User u = backend.state().user(BackendState.PENDING);
        u.idName = "周敏";
        u.idCard = BackendState.idCard("19940312", false);
        // State 0 is the in-review state in this test: the fields are prefilled and locked.
        u.authState = 0;
        IdentityAuthActivity page = open(u.id);
        EditText name = page.findViewById(R.id.et_name);
        assertEquals("周敏", name.getText().toString());
        assertEquals("1994-03-12", text(page, R.id.et_birthday));
        // Locked fields are not focusable.
        assertFalse(name.isFocusable());
        assertEquals(View.GONE, page.findViewById(R.id.tv_auth_hint).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        click(page.findViewById(R.id.et_birthday));
        // The same latest dialog means tapping the birthday opened no picker.
        assertSame(before, ShadowDialog.getLatestDialog());
        // under review the face check is refused and the screen says why
        click(page.findViewById(R.id.tv_next));
        assertEquals("实名认证审核中，请耐心等待", waitForToast("in review"));

        // State 1 with feedback is the rejected case, reopened on a fresh screen.
        u.authState = 1;
        u.authFeedback = "姓名与身份证不一致";
        IdentityAuthActivity rejected = open(u.id);
        // The hint joins a fixed heading and the feedback with a blank line between them.
        assertEquals("审核未通过\n\n姓名与身份证不一致", text(rejected, R.id.tv_auth_hint));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_auth_hint).getVisibility());
        // A rejected entry can be edited again.
        assertTrue(((EditText) rejected.findViewById(R.id.et_id_number)).isFocusable());
    }

    /**
     * Each column is a ScrollView wrapping a LinearLayout of TextViews. The method clicks the
     * first one whose text matches and fails the test if none does.
     */
    private void pick(LinearLayout columns, int column, String item) {
        LinearLayout list = (LinearLayout) ((ScrollView) columns.getChildAt(column)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(item)) {
                click(list.getChildAt(i));
                return;
            }
        }
        fail("no " + item + " in column " + column);
    }

    private static String text(IdentityAuthActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
