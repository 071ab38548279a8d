/*
 * Reports another member from ReportActivity. It picks a reason and is refused without a photo. It
 * then returns an evidence image through the picture selector's result and is refused without
 * text. Finally it submits. The evidence is a real 8 by 8 PNG written to a temp file, so the
 * upload has valid image data. The stored report is checked for sender, target, reason type, text,
 * and an uploaded file URL under the backend's files path.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ReportInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.ui.mine.adapter.ReportAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendState;

/** D4 report a member: reason, evidence photo, text. */
public class ReportActivityTest extends AppTestCase {

    @Test
    public void reportMember() throws Exception {
        signIn(BackendState.ZHANG_WEI);
        UserInfo me = new UserInfo(); // the profile the login stores
        // User id 1 becomes the report's fromUserId.
        me.setUserId("1");
        AppDroid.Companion.get().setUserInfo(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        // Target member id 4, checked as toUserId at the end.
        intent.putExtra("userId", "4");
        ReportActivity a = start(ReportActivity.class, intent);

        RecyclerView reasons = a.findViewById(R.id.rv);
        waitFor("reasons", () -> reasons.getAdapter().getItemCount() == 5);
        List<ReportInfo> list = ((ReportAdapter) reasons.getAdapter()).getDataSource();
        assertTrue(list.get(0).isSelected());
        // Only one reason is selected at a time: choosing row 1 clears the preselected row 0.
        tapRow(reasons, 1, R.id.v_select);
        assertTrue(list.get(1).isSelected());
        assertFalse(list.get(0).isSelected());

        // With neither a photo nor text, the photo is checked first.
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请添加图片证据", waitForToast("photo missing"));

        // the evidence comes back from the picker as its result for request 188
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        idleFor(1);
        click(a.findViewById(R.id.iv_upload));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The result must be delivered against this recorded Intent, which carries the picker's
        // request code.
        assertEquals(188, picker.requestCode);
        File file = File.createTempFile("evidence", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A valid PNG, so decoding the evidence succeeds.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.create();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult wraps the list in the Intent form the selector returns, and RESULT_OK
        // marks it as picked.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ImageView upload = a.findViewById(R.id.iv_upload);
        // A drawable on the upload view shows that the image has loaded.
        waitFor("evidence uploaded", () -> upload.getDrawable() != null);

        ShadowToast.reset();
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入举报内容", waitForToast("text missing"));

        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.et_said)).setText("他在聊天中辱骂我");
        click(a.findViewById(R.id.tv_submit));
        assertEquals("举报成功", waitForToast("reported"));
        assertTrue(a.isFinishing());
        BackendState.Report report = backend.state().reports.get(0);
        assertEquals(1, report.fromUserId);
        assertEquals(4, report.toUserId);
        // Reason row 1 is stored as type id "2", one above its position.
        assertEquals("2", report.typeId);
        assertEquals("他在聊天中辱骂我", report.content);
        // The image is stored as a backend file URL, not the local temp path.
        assertTrue(report.image.startsWith(backend.url() + "/files/"));
    }
}
