/*
 * Covers the profile-editing screen: completing a missing field and submitting, routing to
 * identity verification, the avatar header and photo grid, and changing the avatar. open signs in
 * and waits until the own-info tab holds 12 rows. rows finds a tab's list through the
 * BasicInfoFragment whose "type" argument matches. closeTips checks that the check-tips dialog
 * lists a field as missing, then closes it. Each test first edits the stub user on the server and
 * then opens the screen, so the first load reflects those edits.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CheckInfo;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.ui.member.adapter.InfoAdapter;
import com.evbevio.employeesdate.ui.widget.dialog.adapter.CheckInfoAdapter;
import com.evbevio.employeesdate.ui.member.fragment.BasicInfoFragment;
import com.evbevio.employeesdate.ui.mine.ImageListActivity;
import com.evbevio.employeesdate.ui.widget.dialog.AvatarDialog;
import com.evbevio.employeesdate.ui.widget.dialog.CheckTipsDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.BackendState;

/** E3 (complete the profile and submit it), E4 (change the avatar). */
public class MyInformationActivityTest extends AppTestCase {

    /**
     * Adapter position of the height row in the own-info list; tapping it opens the value picker.
     */
    static final int HEIGHT_ROW = 3;

    private MyInformationActivity open(int userId) {
        signIn(userId);
        MyInformationActivity a = start(MyInformationActivity.class);
        // Twelve rows is the full own-info list, so waiting for it ensures the tab's fragment and
        // data are in place before the tests touch them.
        waitFor("profile rows", () -> rows(a, BasicInfoFragment.TYPE_USER).getAdapter().getItemCount() == 12);
        return a;
    }

    /** The property list of the tab of that type. */
    public static RecyclerView rows(MyInformationActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the int type argument each BasicInfoFragment carries. getView
            // is used right away, so the tab must already have been created.
            if (f instanceof BasicInfoFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        // Fails the test if no tab of that type exists yet.
        throw new AssertionError("no tab " + type);
    }

    private CheckTipsDialog closeTips(MyInformationActivity a, String missing) {
        CheckTipsDialog tips = dialog(a, CheckTipsDialog.class);
        RecyclerView items = tips.getDialog().findViewById(R.id.rv);
        List<CheckInfo.Content> rows = ((CheckInfoAdapter) items.getAdapter()).getDataSource();
        // The dialog needs more than one listed item, with the named one marked as not passed
        // (isSuccess 0); a dialog holding only that row fails the check.
        assertTrue(missing + " listed as missing", rows.size() > 1
                && rows.stream().anyMatch(c -> missing.equals(c.getTitle()) && c.isSuccess() == 0));
        click(tips.getDialog().findViewById(R.id.iv_close));
        return tips;
    }

    @Test
    public void completesMissingHeightThenSubmitsToVerify() {
        BackendState.User me = backend.state().user(BackendState.ZHANG_WEI);
        // Marking the profile incomplete and removing height on the server makes the screen show
        // the check dialog on open.
        me.infoCompleteState = 0;
        me.detail.remove("height");
        MyInformationActivity a = open(BackendState.ZHANG_WEI);
        // on open: the missing item is shown
        closeTips(a, "身高");
        // incomplete: back does not leave
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // submitting while it is still missing shows it again
        click(a.findViewById(R.id.tv_submit));
        closeTips(a, "身高");

        // Column 0 taps the row's item view, and the picker index then chooses the value.
        tapRow(rows(a, BasicInfoFragment.TYPE_USER), HEIGHT_ROW, 0);
        pick(22); // 172cm
        // The server stores the choice as the value key and the number joined by a comma.
        waitFor("height saved", () -> "heightValue,172".equals(me.detail.get("height")));

        click(a.findViewById(R.id.tv_submit));
        // Once the profile is complete, submit goes to verification, finishes this screen and sets
        // the server's info state to 2.
        nextStarted(VerifyActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(2, me.infoCompleteState);
    }

    @Test
    public void submitRoutesToIdentityWhenNotYetVerified() {
        BackendState.User me = backend.state().user(BackendState.ZHANG_WEI);
        me.infoCompleteState = 0;
        // With auth state -1 the submit button is still shown but leads to identity verification
        // instead.
        me.authState = -1;
        MyInformationActivity a = open(BackendState.ZHANG_WEI);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_submit).getVisibility());
        click(a.findViewById(R.id.tv_submit));
        nextStarted(IdentityAuthActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void headerShowsFailedAvatarAndAtMostSixPhotos() {
        BackendState.User me = backend.state().user(BackendState.LI_NA);
        // Avatar state 2 makes the header show the failure label.
        me.avatarState = 2;
        // Five extra approved photos, each reusing the avatar URL, are added to the user's
        // existing photos to push the album past six.
        for (int i = 0; i < 5; i++) {
            BackendState.Photo p = new BackendState.Photo();
            p.id = 900 + i;
            p.userId = me.id;
            p.state = 1;
            p.url = me.avatar;
            backend.state().photos.add(p);
        }
        MyInformationActivity a = open(BackendState.LI_NA);
        TextView state = a.findViewById(R.id.tv_head_state);
        waitFor("header", () -> state.getVisibility() == View.VISIBLE);
        assertEquals("审核失败", state.getText().toString());

        // 7 photos: the first 6, no add tile, "more" on the 6th, which opens the album
        RecyclerView grid = a.findViewById(R.id.recycler_info_photo);
        // Only six tiles are shown, and past six there is no add tile.
        assertEquals(6, grid.getAdapter().getItemCount());
        // The sixth tile carries the more overlay, and tapping it opens PhotoActivity rather than
        // the image pager.
        tapRow(grid, 5, 0);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rl_more).getVisibility());
        nextStarted(PhotoActivity.class);
        tapRow(grid, 2, 0);
        // Other tiles open ImageListActivity at their own index, e.g. tile 2 passes index 2.
        assertEquals(2, nextStarted(ImageListActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void changesAvatarWhichWaitsForReview() throws Exception {
        // With auto-approval off the new avatar stays in review, so the header can show that
        // state.
        backend.state().autoApprove = false;
        MyInformationActivity a = open(BackendState.LI_NA);
        TextView state = a.findViewById(R.id.tv_head_state);
        // A hidden state label means the current avatar is approved and the header has been drawn.
        waitFor("header drawn", () -> state.getVisibility() == View.GONE);
        // Opening the partner tab makes its fragment load, so its property map exists for the
        // later comparison.
        a.findViewById(R.id.rb_member_other_info).performClick();
        InfoAdapter own = (InfoAdapter) rows(a, BasicInfoFragment.TYPE_USER).getAdapter();
        InfoAdapter partner = (InfoAdapter) rows(a, BasicInfoFragment.TYPE_OTHER).getAdapter();
        waitFor("partner requirements", () -> partner.getPropertyMap().containsKey("ageValue"));
        // The maps are captured so later checks can compare by identity: a reload swaps in a new
        // map, while no reload keeps the same one.
        Map<String, PropertyInfo> ownBefore = own.getPropertyMap(), partnerBefore = partner.getPropertyMap();

        // without the storage permission the picker does not open
        click(a.findViewById(R.id.iv_head));
        // The dialog's set action needs storage permission; without it only the toast appears.
        click(dialog(a, AvatarDialog.class).getDialog().findViewById(R.id.tv_set));
        assertEquals(a.getString(R.string.mine_please_granted_permission), waitForToast("denied"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(a.findViewById(R.id.iv_head));
        click(dialog(a, AvatarDialog.class).getDialog().findViewById(R.id.tv_set));
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        // The avatar gallery here is expected to use request code 201, unlike the album screen's
        // 188.
        assertEquals(201, gallery.requestCode);

        ArrayList<LocalMedia> list = new ArrayList<>();
        // Reuses the album test's helper to build the picked file.
        list.add(PhotoActivityTest.picked(".png"));
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));

        BackendState.User me = backend.state().user(BackendState.LI_NA);
        waitFor("avatar in review", () -> state.getVisibility() == View.VISIBLE);
        assertEquals("审核中", state.getText().toString());
        assertEquals(1, me.avatarState);
        // The server holds the new avatar as a pending check carrying the picked file's suffix,
        // and its state goes to 1.
        assertTrue(me.avatarCheck.endsWith(".png"));

        // the own tab reloads; the partner tab keeps the partner requirements
        waitFor("own tab reloaded", () -> own.getPropertyMap() != ownBefore);
        // A fixed pause plus a main-looper drain give any late partner reload time to arrive
        // before the test asserts that none happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(partnerBefore, partner.getPropertyMap());
    }
}
