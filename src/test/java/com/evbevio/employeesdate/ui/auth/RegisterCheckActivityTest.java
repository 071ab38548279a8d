/*
 * Follows the registration review screen for two accounts built in the stub backend. The first
 * account is rejected: it re-uploads from the prefilled certificate screen and goes back into
 * review. The second account is in review: a refresh after the backend approves it lands on
 * HomeActivity. Screen texts are waited on because the review result loads after the screen
 * starts.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowButtonTipDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

/** B7: follow the registration review and re-upload the certificates when rejected. */
public class RegisterCheckActivityTest extends AppTestCase {

    private String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void reuploadsTheCertificatesWhenRejected() {
        // The fee is marked paid as well; an unpaid pending user is sent on to PayFeeActivity from
        // this screen, as PayFeeActivityTest shows.
        backend.state().rejectRegistration(BackendState.PENDING, "公积金截图不清晰，请重新上传");
        paidFee(BackendState.PENDING);
        signIn(BackendState.PENDING);
        RegisterCheckActivity check = start(RegisterCheckActivity.class);
        waitFor("review result", () -> "审核未通过".equals(text(check, R.id.tv_check_result_title)));
        assertEquals("公积金截图不清晰，请重新上传", text(check, R.id.tv_check_result_content));
        assertEquals("重新上传", text(check, R.id.tv_check_result_refresh));

        click(check.findViewById(R.id.tv_check_result_refresh));
        // Re-uploading opens the certificate screen and closes the review screen.
        Intent again = nextStarted(IdentifyRegisterActivity.class);
        assertTrue(check.isFinishing());
        IdentifyRegisterActivity upload = start(IdentifyRegisterActivity.class, again);
        RecyclerView fund = upload.findViewById(R.id.rv_verify_company_infos);
        // The earlier upload comes back as a single item, shown next to the rejection reason.
        waitFor("uploaded before", () -> fund.getAdapter() != null && fund.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.ll_verify_result).getVisibility());
        assertEquals("公积金截图不清晰，请重新上传", text(upload, R.id.tv_verify_reason));
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out by hand before position 0 is looked up.
        fund.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fund.layout(0, 0, 1080, 1920);
        // The earlier image carries a visible status marker.
        assertEquals(View.VISIBLE, fund.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_image_status).getVisibility());

        click(upload.findViewById(R.id.tv_identify_next));
        click(dialog(upload, ShowButtonTipDialog.class).getDialog().findViewById(R.id.btn_dialog_submit));
        nextStarted(RegisterCheckActivity.class);
        BackendState.User user = backend.state().user(BackendState.PENDING);
        // Submitting puts the registration back in review (state 1), clears the reason and resets
        // the certificate state to 0.
        assertEquals(1, user.registerState);
        assertEquals(null, user.registerReason);
        assertEquals(0, user.cert.state);
    }

    @Test
    public void refreshesTheReviewUntilApproved() {
        // A fresh account that claimed a company by e-mail and is already in review.
        BackendState.User user = backend.state().newAccount("13900000001");
        user.registerState = 1;
        user.authType = "email";
        user.companyClaim = "星河科技有限公司";
        signIn(user.id);
        RegisterCheckActivity check = start(RegisterCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterCheckActivity.class).putExtra("checkPageTitle", "注册审核"));
        waitFor("in review", () -> "审核中".equals(text(check, R.id.tv_check_result_title)));
        // The header shows this text even though the intent passed a different checkPageTitle
        // extra.
        assertEquals("资料审核", text(check, R.id.tv_check_title));
        assertEquals("刷新", text(check, R.id.tv_check_result_refresh));

        // Approval happens on the backend only; the screen learns of it through the refresh link.
        backend.state().approveRegistration(user.id);
        click(check.findViewById(R.id.tv_check_result_refresh));
        nextStarted(HomeActivity.class);
        // After approval and refresh, the user ends up linked to company 1.
        assertEquals(1, user.companyId);
    }
}
