/*
 * Drives the ID-photo screen end to end against the stub backend. open signs in the pending user,
 * sets its auth state on the server, goes through the real-name screen and captures the Intent
 * that screen starts for result, then starts the photo screen with that Intent. pickPhoto fakes
 * the gallery round trip for one slot by writing a small PNG and returning it as the picker
 * result, then waits until the upload's progress dialog is gone. Permissions must be granted
 * before a slot opens the picker, and submit succeeds only after all three slots are filled.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.AuthInfo;
import com.evbevio.employeesdate.base.framework.load.ProgressDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stub.backend.BackendState;

/** B10: ID-card photos, reached from the real-name screen with the typed name and ID number. */
public class IdentityAuthIDActivityTest extends AppTestCase {

    /**
     * The same ID number serves both paths: a new user types it on the real-name screen, and a
     * user in review already has it on the server record, so the submit assertion can compare
     * against one value.
     */
    private static final String ID = BackendState.idCard("19940312", false);

    /** A new user (-1) types the name and ID number; one in review (0) has them on the server. */
    private IdentityAuthIDActivity open(int authState) {
        signIn(BackendState.PENDING);
        BackendState.User u = backend.state().user(BackendState.PENDING);
        // The state is set on the server record before the real-name screen starts, so that
        // screen's first load sees it.
        u.authState = authState;
        if (authState == 0) {
            u.idName = "周敏";
            u.idCard = ID;
        }
        IdentityAuthActivity auth = start(IdentityAuthActivity.class);
        // Waits for the auth info to load, signalled here by the left icon being hidden, before
        // typing or tapping.
        waitFor("auth info", () -> auth.findViewById(R.id.iv_left).getVisibility() == View.GONE);
        if (authState == -1) {
            ((EditText) auth.findViewById(R.id.et_name)).setText("钱多多");
            ((EditText) auth.findViewById(R.id.et_id_number)).setText(ID);
        }
        click(auth.findViewById(R.id.tv_id_photo));
        // The photo screen is started for result, and its Intent carries an AuthInfo; the assert
        // checks that the state set above reached it, e.g. -1 for a new user.
        Intent intent = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(authState, ((AuthInfo) intent.getSerializableExtra("info")).getAuthState());
        // Starting from the captured Intent carries the typed name and ID number into the photo
        // screen, which submits them later.
        return start(IdentityAuthIDActivity.class, intent);
    }

    /** Taps the slot and hands back a picked photo the way PictureSelector's result arrives. */
    private void pickPhoto(IdentityAuthIDActivity page, int slot, boolean cropped) throws Exception {
        idleFor(1);
        click(page.findViewById(slot));
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // Tapping a slot must launch the picker with request code 188, and the result below is
        // delivered against that same request.
        assertEquals(188, picker.requestCode);
        File file = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40x25 PNG so the upload has a decodable image file.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getPath());
        // For a cropped pick, the real path names a file that does not exist and only the cut path
        // names the written file, so that upload depends on the screen reading the cut path.
        media.setRealPath(cropped ? "/missing/original.png" : file.getPath());
        media.setCut(cropped);
        media.setCutPath(cropped ? file.getPath() : null);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult builds the result Intent in the shape the library
        // returns it.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Returns only once no ProgressDialog fragment is left, i.e. after the upload round trip
        // has ended.
        waitFor("upload", () -> page.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ProgressDialog));
    }

    @Test
    public void uploadsTheThreePhotosAndSubmits() throws Exception {
        // Storage and camera permissions are granted up front; without them a slot shows a toast
        // instead of the picker, as the second test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IdentityAuthIDActivity page = open(-1);
        click(page.findViewById(R.id.v_right));
        // The missing-photo checks run in front, back, hand-held order, so an empty submit reports
        // the front photo first.
        assertEquals("请上传身份证正面照", waitForToast("no photos"));

        pickPhoto(page, R.id.iv_front, false);
        // Cleared so the next expected toast is not confused with the previous one.
        ShadowToast.reset();
        click(page.findViewById(R.id.v_right));
        assertEquals("请上传身份证反面照", waitForToast("no back photo"));
        pickPhoto(page, R.id.iv_back, false);
        ShadowToast.reset();
        click(page.findViewById(R.id.v_right));
        assertEquals("请上传手持身份证正面照", waitForToast("no hand-held photo"));
        // The hand-held photo is passed as cropped, which exercises the cut-path branch of
        // pickPhoto.
        pickPhoto(page, R.id.iv_handHeld, true);

        // With all three photos uploaded, submit moves on to VerifyActivity. The server record
        // then holds three distinct upload URLs, the typed name and ID, and auth state 2.
        click(page.findViewById(R.id.v_right));
        nextStarted(VerifyActivity.class);
        BackendState.User u = backend.state().user(BackendState.PENDING);
        assertTrue(u.frontPicture.contains("/upload_"));
        assertNotEquals(u.frontPicture, u.backPicture);
        assertNotEquals(u.backPicture, u.handHeldPicture);
        assertEquals("钱多多", u.idName);
        assertEquals(ID, u.idCard);
        assertEquals(2, u.authState);
    }

    @Test
    public void slotsAreLockedInReviewAndNeedPermission() {
        // For a user in review (state 0) the slots are locked, so a tap starts nothing.
        IdentityAuthIDActivity review = open(0);
        click(review.findViewById(R.id.iv_front));
        assertNull(shadowOf(review).getNextStartedActivityForResult());

        // No permissions were granted in this test, so the new user's tap shows the permission
        // toast and also starts nothing.
        IdentityAuthIDActivity page = open(-1);
        click(page.findViewById(R.id.iv_back));
        assertEquals("请先授予相关权限", waitForToast("permission denied"));
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }
}
