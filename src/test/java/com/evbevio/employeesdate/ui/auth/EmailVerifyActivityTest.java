/*
 * Tests verifying a new account's company by company e-mail. open() creates and signs in a fresh
 * account and goes through the way chooser. sendCode types an address, asks for a code and waits
 * until the backend has issued one. pick() chooses a company from the dialog, and submit() enters
 * the issued code and submits it. A domain owned by two companies needs a choice and then
 * verifies; an unknown domain sends a claimed company name to review; a private mail domain is
 * refused.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.member.VerifyActivity;
import com.evbevio.employeesdate.ui.widget.dialog.SelectCompanyDialog;

import org.junit.Test;

import stub.backend.BackendState;

/** B4: verify the company account by company e-mail. */
public class EmailVerifyActivityTest extends AppTestCase {

    /**
     * Set by open() and read by the assertions after submission.
     */
    private BackendState.User user;

    /** From the way chooser, as a new user would; returns the chooser in [0]. */
    private EmailVerifyActivity open(VerifyAccountActivity[] chooser) {
        user = backend.state().newAccount("13900000001");
        signIn(user.id);
        chooser[0] = start(VerifyAccountActivity.class);
        click(chooser[0].findViewById(R.id.ll_email_verify));
        return start(EmailVerifyActivity.class, nextStarted(EmailVerifyActivity.class));
    }

    private void sendCode(EmailVerifyActivity act, String email) {
        ((EditText) act.findViewById(R.id.et_email)).setText(email);
        click(act.findViewById(R.id.tv_send_code));
        waitFor("mail code", () -> backend.state().lastCode(email) != null);
    }

    /** Picks the company at the position from the company dialog. */
    private void pick(EmailVerifyActivity act, int position, int expectedCount) {
        click(act.findViewById(R.id.tv_select_company));
        SelectCompanyDialog picker = dialog(act, SelectCompanyDialog.class);
        // Android parcels a shown dialog's arguments (the companies with their positions) when the screen saves its state
        picker.getArguments().writeToParcel(Parcel.obtain(), 0);
        // The list must hold expectedCount companies before the row at position is tapped through
        // its ll_company_item view.
        RecyclerView list = picker.getDialog().findViewById(R.id.rv_company);
        assertEquals(expectedCount, list.getAdapter().getItemCount());
        tapRow(list, position, R.id.ll_company_item);
    }

    /**
     * Uses the last code the backend issued for this address, so sendCode must have run for it
     * first.
     */
    private void submit(EmailVerifyActivity act, String email) {
        ((EditText) act.findViewById(R.id.et_code)).setText(backend.state().lastCode(email));
        click(act.findViewById(R.id.btn_email_verify));
    }

    @Test
    public void verifiesByCompanyEmailPickingTheCompany() {
        // A second company on the xinghe.example domain makes that domain match two companies, so
        // the user must choose one.
        BackendState.Company cloud = new BackendState.Company();
        cloud.id = 2; cloud.name = "星河云计算有限公司"; cloud.hideName = "某云计算公司";
        cloud.emailDomains.add("xinghe.example");
        backend.state().companies.add(cloud);
        VerifyAccountActivity[] chooser = new VerifyAccountActivity[1];
        EmailVerifyActivity act = open(chooser);
        click(act.findViewById(R.id.tv_send_code));
        assertEquals("请输入邮箱", tipText(act));

        sendCode(act, "wu@xinghe.example");
        // The company selector appears because the domain matched more than one company.
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_select_company).getVisibility());
        click(act.findViewById(R.id.btn_email_verify));
        assertEquals("请选择企业", tipText(act));
        // Position 1 of the 2 listed companies is the one added above.
        pick(act, 1, 2);
        assertEquals("星河云计算有限公司", ((EditText) act.findViewById(R.id.et_company_name)).getText().toString());

        submit(act, "wu@xinghe.example");
        nextStarted(VerifyActivity.class);
        assertTrue(act.isFinishing());
        assertTrue(chooser[0].isFinishing());
        assertEquals(2, user.registerState);
        // companyId 2 is the added company, so the choice, not the domain alone, decided the
        // binding.
        assertEquals(2, user.companyId);
        assertEquals("wu@xinghe.example", user.companyEmail);
    }

    @Test
    public void unknownDomainsGoToReviewAndPrivateOnesAreRefused() {
        EmailVerifyActivity act = open(new VerifyAccountActivity[1]);
        ((EditText) act.findViewById(R.id.et_email)).setText("wu@qq.com");
        click(act.findViewById(R.id.tv_send_code));
        assertEquals("请使用企业邮箱进行认证", tipText(act));

        sendCode(act, "wu@xinghe.example"); // one company: picked for the user
        // yinhe.example belongs to no known company, so the company must be given by hand.
        sendCode(act, "wu@yinhe.example");
        submit(act, "wu@yinhe.example");
        assertEquals("请输入企业全称", tipText(act));
        // Picks the only listed company; its name becomes a claim for review.
        pick(act, 0, 1);
        submit(act, "wu@yinhe.example");
        nextStarted(VerifyActivity.class);
        // State 1 is review, not the verified state 2 of the previous test.
        assertEquals(1, user.registerState);
        assertEquals("星河科技有限公司", user.companyClaim);
    }
}
