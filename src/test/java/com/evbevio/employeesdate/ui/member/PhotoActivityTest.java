/*
 * Tests the album screen by feeding two picked files back as the picker result, then checking that
 * they upload as pending review and that the grid shows the in-review labels and opens the pager
 * at a tile's index. picked builds those LocalMedia entries from small temp files, and the avatar
 * test in this package uses it too.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.mine.ImageListActivity;
import com.evbevio.employeesdate.ui.widget.dialog.AvatarDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stub.backend.BackendState;

/** F1: view my album and add photos. */
public class PhotoActivityTest extends AppTestCase {

    /**
     * Only the real path is set. The suffix becomes the temp file's extension, which the avatar
     * test later finds at the end of the stored URL.
     */
    static LocalMedia picked(String suffix) throws Exception {
        File f = File.createTempFile("album", suffix);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        LocalMedia media = new LocalMedia();
        media.setRealPath(f.getAbsolutePath());
        return media;
    }

    @Test
    public void addsTwoPickedPhotosWhichWaitForReview() throws Exception {
        backend.state().autoApprove = false;
        signIn(BackendState.ZHANG_WEI);
        PhotoActivity a = start(PhotoActivity.class);
        RecyclerView grid = a.findViewById(R.id.rv);
        // Three tiles are the fixture's two photos plus the add tile, as the count of four photos
        // after adding two confirms.
        waitFor("album", () -> grid.getAdapter().getItemCount() == 3);
        waitFor("hint", () -> "最多上传9张生活照，照片审核通过后展示".equals(
                ((TextView) a.findViewById(R.id.tv_checkMsg)).getText().toString()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Tile 2 is the add tile, so tapping it opens the chooser dialog.
        tapRow(grid, 2, 0);
        AvatarDialog choose = dialog(a, AvatarDialog.class);
        assertEquals("选择照片", ((TextView) choose.getDialog().findViewById(R.id.tv_set)).getText().toString());
        click(choose.getDialog().findViewById(R.id.tv_set));
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        // The album picker must use request code 188, and the result is returned against that
        // request.
        assertEquals(188, gallery.requestCode);

        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(picked(".png"));
        list.add(picked(".jpg"));
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        // Adding two raises the grid to five tiles (four photos plus the add tile), with four
        // photos on the server.
        waitFor("four photos and the add tile", () -> grid.getAdapter().getItemCount() == 5);
        assertEquals(4, backend.state().photosOf(BackendState.ZHANG_WEI).size());

        // A measure and layout pass is needed so the ViewHolder at position 3 exists before its
        // views are read.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View added = grid.findViewHolderForAdapterPosition(3).itemView;
        // With auto-approval off, the new photo shows the in-review label.
        assertEquals(View.VISIBLE, added.findViewById(R.id.rl_state).getVisibility());
        assertEquals("审核中", ((TextView) added.findViewById(R.id.tv_state)).getText().toString());

        // a photo opens the album pager at its position
        tapRow(grid, 1, 0);
        assertEquals(1, nextStarted(ImageListActivity.class).getIntExtra("index", -1));
    }
}
