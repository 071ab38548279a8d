/*
 * Tests verifying a company account by uploading certificate images. open() creates and signs in a
 * fresh account, grants storage and camera permissions, and starts the upload screen from the
 * chooser. pick() feeds real PNG files back as the image picker's result and waits for the rows.
 * delivered() copies an intent through a Parcel as a device would, and next() taps next and
 * confirms the tip dialog. An unpaid submission leads to the fee screen; a paid one goes straight
 * to review.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.widget.dialog.AvatarDialog;
import com.evbevio.employeesdate.ui.widget.dialog.ShowButtonTipDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import stub.backend.BackendState;

/** B6: verify the company account by uploading certificates. */
public class IdentifyRegisterActivityTest extends AppTestCase {

    /**
     * Both fields are set by open() for the assertions after submission.
     */
    private BackendState.User user;
    private VerifyAccountActivity chooser;

    private IdentifyRegisterActivity open() {
        user = backend.state().newAccount("13900000001");
        signIn(user.id);
        // Granted up front so the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        chooser = start(VerifyAccountActivity.class);
        click(chooser.findViewById(R.id.ll_identity_verify));
        IdentifyRegisterActivity act = start(IdentifyRegisterActivity.class, nextStarted(IdentifyRegisterActivity.class));
        TextView title = act.findViewById(R.id.tv_verify_title);
        // The title text shows that the sections have loaded.
        waitFor("sections", () -> "证件认证".equals(title.getText().toString()));
        return act;
    }

    /** Taps a section, chooses the gallery, and hands back the picked files as PictureSelector's result does. */
    private void pick(IdentifyRegisterActivity act, int section, int list, int count) throws IOException {
        idleFor(1); // PictureSelector ignores a second open within 600 ms
        click(act.findViewById(section));
        click(dialog(act, AvatarDialog.class).getDialog().findViewById(R.id.tv_set));
        ShadowActivity.IntentForResult gallery;
        // Each call removes one started intent, so earlier plain starts are skipped until the
        // gallery request is reached.
        do {
            gallery = shadowOf(act).getNextStartedActivityForResult();
        } while (gallery.requestCode == -1); // plain startActivity calls are listed too
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file is a real 8×8 PNG, so the screen can read and upload it.
            File file = File.createTempFile("cert", ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = LocalMedia.create();
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        // Delivers the result straight to the screen with the request code it used, as if the
        // gallery had returned.
        shadowOf(act).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView rows = act.findViewById(list);
        // Waits until the section's list shows exactly count rows.
        waitFor("uploaded", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
    }

    /** The intent as another Activity receives it on a device: its extras copied through a Parcel. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start of the parcel before reading the copy back; the parcel is then
        // recycled.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private void next(IdentifyRegisterActivity act) {
        click(act.findViewById(R.id.tv_identify_next));
        ShowButtonTipDialog tip = dialog(act, ShowButtonTipDialog.class);
        click(tip.getDialog().findViewById(R.id.btn_dialog_submit));
        // Dismissed so no tip dialog is left on screen for the next call.
        tip.dismiss();
    }

    @Test
    public void uploadsPreviewsDeletesAndSubmitsCertificates() throws Exception {
        IdentifyRegisterActivity act = open();
        next(act);
        // Submitting with nothing uploaded is refused with a toast.
        assertEquals("请上传企业验证资料", waitForToast("nothing uploaded"));

        click(act.findViewById(R.id.tv_verify_company_demo));
        Intent demo = nextStarted(IdentifyDemoActivity.class);
        assertTrue(demo.getStringExtra("url").endsWith("/docs/cert-example.html"));
        start(IdentifyDemoActivity.class, demo);

        pick(act, R.id.iv_fund_picture, R.id.rv_verify_company_infos, 2);
        RecyclerView fund = act.findViewById(R.id.rv_verify_company_infos);
        tapRow(fund, 1, R.id.iv_image_choosed);
        // The preview gets a parcelled copy of the intent, so its extras arrive as they would on a
        // device.
        IdentifyPhotoActivity preview = start(IdentifyPhotoActivity.class, delivered(nextStarted(IdentifyPhotoActivity.class)));
        ViewPager pager = preview.findViewById(R.id.view_pager);
        // A fixed layout makes the pager create its pages before they are read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertEquals(2, pager.getAdapter().getCount());
        // Deleting page 0 in the preview removes one of the two images from the register screen's
        // list.
        click(pager.getChildAt(0).findViewById(R.id.rl_del));
        waitFor("deleted", () -> fund.getAdapter().getItemCount() == 1);

        next(act);
        nextStarted(PayFeeActivity.class);
        // Without a paid fee the flow goes to PayFeeActivity; the upload screen stays open and
        // only the chooser finishes.
        assertFalse(act.isFinishing());
        assertTrue(chooser.isFinishing());
        assertEquals(1, user.registerState);
        assertEquals("CERT", user.authType);
        assertEquals(1, user.cert.providentFundImgs.size());
    }

    @Test
    public void paidCertificationGoesStraightToTheReview() throws Exception {
        IdentifyRegisterActivity act = open();
        // Marks the fee as paid before submitting, so the flow skips payment and goes to review.
        paidFee(user.id);
        pick(act, R.id.iv_fund_picture, R.id.rv_verify_company_infos, 1);
        pick(act, R.id.iv_education_picture, R.id.rv_verify_education_infos, 2);
        next(act);
        nextStarted(RegisterCheckActivity.class);
        assertTrue(act.isFinishing());
        assertEquals(1, user.cert.providentFundImgs.size());
        assertEquals(2, user.cert.educationImgs.size());
        // No backup images were picked, so none are stored.
        assertTrue(user.cert.backUpImgs.isEmpty());
    }
}
