/*
 * Tests of the company information screen. A verified user opens it from settings, sees the
 * backend's company data, and picks a new position that the backend then stores. Two loads in a
 * row must leave no ProgressDialog behind. A user still pending gets the server's message and no
 * position picker.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.load.ProgressDialog;
import com.evbevio.employeesdate.ui.mine.SettingActivity;

import org.junit.Test;

import stub.backend.BackendState;

/** E11: view my company information and set my position. */
public class CompanyInfoActivityTest extends AppTestCase {

    private static String text(CompanyInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCompanyAndSetsPosition() {
        signIn(BackendState.ZHANG_WEI);
        SettingActivity settings = start(SettingActivity.class);
        click(settings.findViewById(R.id.ll_company_information));
        CompanyInfoActivity a = start(CompanyInfoActivity.class, nextStarted(CompanyInfoActivity.class));
        waitFor("company", () -> "星河科技有限公司".equals(text(a, R.id.et_company_name)));
        assertEquals("软件工程师", text(a, R.id.tv_company_position));
        assertEquals("互联网", text(a, R.id.et_company_industry));

        click(a.findViewById(R.id.ll_company_position));
        // Picks the second entry of the position picker.
        pick(1); // 产品经理
        waitFor("position saved", () -> "产品经理".equals(text(a, R.id.tv_company_position)));
        assertEquals("产品经理", backend.state().user(BackendState.ZHANG_WEI).position);

        // two loads in quick succession: once they are answered no progress dialog stays
        a.companyInfo();
        a.companyInfo();
        // The screen passes once no ProgressDialog fragment remains after both answers arrive.
        waitFor("progress gone", () -> a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ProgressDialog));
    }

    @Test
    public void withoutCompanyShowsTheServersMessage() {
        // This seeded user has no verified company.
        signIn(BackendState.PENDING);
        CompanyInfoActivity a = start(CompanyInfoActivity.class);
        assertEquals("您还未完成企业认证", waitForToast("no company"));
        // nothing loaded: the position row opens no picker
        click(a.findViewById(R.id.ll_company_position));
        // Nothing was loaded, so the position field stays empty.
        assertEquals("", text(a, R.id.tv_company_position));
    }
}
