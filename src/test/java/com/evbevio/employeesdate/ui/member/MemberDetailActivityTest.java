/*
 * Exercises the member profile screen against the stub backend: it signs in as one fixture user
 * and opens another by uid. open passes the uid as a string extra, and count reads the size of a
 * list's adapter. The tests cover the loaded profile with its photo pager and more menu, the
 * follow toggle and its effect on the server, and three failure paths: a member who blocked the
 * viewer, a follow refused after a block appears, and an unknown uid that leads to the error
 * screen.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PictureInfo;
import com.evbevio.employeesdate.base.framework.load.ProgressDialog;
import com.evbevio.employeesdate.ui.member.adapter.PhotoIconAdapter;
import com.evbevio.employeesdate.ui.mine.MoreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendState;

/** D1 a member's profile, D2 follow and unfollow from it. */
public class MemberDetailActivityTest extends AppTestCase {

    private MemberDetailActivity open(int uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class);
        // The screen reads the uid as a String extra, so the int is converted first; e.g. 999
        // becomes "999".
        intent.putExtra("uid", String.valueOf(uid));
        return start(MemberDetailActivity.class, intent);
    }

    private static int count(MemberDetailActivity a, int listId) {
        // Assumes the view is a RecyclerView whose adapter is already set; otherwise the call
        // throws.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void viewProfile() {
        signIn(BackendState.ZHANG_WEI);
        MemberDetailActivity a = open(BackendState.LI_NA);
        TextView name = a.findViewById(R.id.tv_name);
        // Each test waits for the name before asserting anything, because the profile arrives
        // asynchronously.
        waitFor("profile", () -> "李娜".contentEquals(name.getText()));
        assertEquals("愿得一人心，白首不相离。", ((TextView) a.findViewById(R.id.tv_motto)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_about_me)).getText().toString().startsWith("我是李娜"));
        // The exact counts follow the fixture member's data: three labels, three certifications
        // and two recommended properties. The basic and requirement lists only need more than one
        // row.
        assertEquals(3, count(a, R.id.rv_label));
        assertEquals(3, count(a, R.id.rv_certification));
        assertTrue(count(a, R.id.rv_basic) > 1);
        assertEquals(2, count(a, R.id.rv_recommend_properties));
        assertTrue(count(a, R.id.rv_requirement) > 1);
        // already followed: the follow icon is not in its "follow" (selected) state
        assertFalse(a.findViewById(R.id.iv_follow).isSelected());
        // Opening a profile also caches the member in the app's user map under the uid string and
        // records a view on the server.
        assertEquals("李娜", AppDroid.Companion.get().getUserMap().get("2").getNickname());
        assertTrue(backend.state().viewed(BackendState.ZHANG_WEI, BackendState.LI_NA));

        // two photos: paging the header marks the thumbnail, tapping a thumbnail moves the pager
        ViewPager2 pager = a.findViewById(R.id.vp_header_icon);
        RecyclerView thumbs = a.findViewById(R.id.recycler_info_photo);
        assertEquals(2, pager.getAdapter().getItemCount());
        List<PictureInfo> photos = ((PhotoIconAdapter) thumbs.getAdapter()).getDataSource();
        assertEquals(2, photos.size());
        // Pages without animation; the wait then checks that the adapter's selected flag moved to
        // index 1 and was cleared on index 0.
        pager.setCurrentItem(1, false);
        waitFor("thumbnail 1 marked", () -> photos.get(1).isSelected() && !photos.get(0).isSelected());
        // Tapping thumbnail 0 must drive the pager the other way, back to item 0.
        tapRow(thumbs, 0, 0);
        waitFor("pager back on 0", () -> pager.getCurrentItem() == 0 && photos.get(0).isSelected());

        // the toolbar's "more" item opens the block / report options for this member
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar_title)).getMenu();
        // The last toolbar item is taken as the more action. performIdentifierAction fires its
        // handler as if it were tapped, and it must launch MoreActivity with the member's id.
        menu.performIdentifierAction(menu.getItem(menu.size() - 1).getItemId(), 0);
        assertEquals("2", nextStarted(MoreActivity.class).getStringExtra("userId"));
    }

    @Test
    public void followAndUnfollow() {
        signIn(BackendState.ZHANG_WEI);
        MemberDetailActivity a = open(BackendState.LIU_YANG);
        View follow = a.findViewById(R.id.iv_follow);
        waitFor("profile", () -> "刘洋".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()));
        // As in the profile test, the selected state marks a member who is not yet followed.
        assertTrue(follow.isSelected());

        // Each tap toggles the follow: the toast, the server relation and the icon's selected flag
        // all flip together, and a second tap restores the starting state.
        click(follow);
        assertEquals("已心动", waitForToast("followed"));
        assertTrue(backend.state().follows(BackendState.ZHANG_WEI, BackendState.LIU_YANG));
        assertFalse(follow.isSelected());

        ShadowToast.reset();
        click(follow);
        assertEquals("已取消心动", waitForToast("unfollowed"));
        assertFalse(backend.state().follows(BackendState.ZHANG_WEI, BackendState.LIU_YANG));
        assertTrue(follow.isSelected());
    }

    /** Who blocked me shows only the black overlay (its "more" item does nothing); a refused follow offers a reload
     *  and hides its progress; code 500 leaves for the error screen. */
    @Test
    public void blockedRefusedAndMissingMembers() {
        signIn(BackendState.ZHANG_WEI);
        // The block is set from the other member toward the viewer before the screen opens, so the
        // first load already sees it.
        backend.state().block(BackendState.CHEN_JING, BackendState.ZHANG_WEI);
        MemberDetailActivity blocked = open(BackendState.CHEN_JING);
        waitFor("black overlay", () -> blocked.findViewById(R.id.ll_black).getVisibility() == View.VISIBLE);
        // A blocked profile leaves the name empty.
        assertEquals("", ((TextView) blocked.findViewById(R.id.tv_name)).getText().toString());
        Menu menu = ((Toolbar) blocked.findViewById(R.id.toolbar_title)).getMenu();
        // Firing the more item here is expected to have no effect; the overlay's back button then
        // finishes the screen.
        menu.performIdentifierAction(menu.getItem(menu.size() - 1).getItemId(), 0);
        click(blocked.findViewById(R.id.iv_black_back));
        assertTrue(blocked.isFinishing());

        MemberDetailActivity a = open(BackendState.LIU_YANG);
        waitFor("profile", () -> "刘洋".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()));
        // The block is added after the profile has loaded, so the screen still shows the follow
        // icon but the server refuses the follow.
        backend.state().block(BackendState.LIU_YANG, BackendState.ZHANG_WEI);
        click(a.findViewById(R.id.iv_follow));
        assertEquals("你们之间存在拉黑关系，无法心动", waitForToast("follow refused"));
        assertFalse(backend.state().follows(BackendState.ZHANG_WEI, BackendState.LIU_YANG));
        // After the refusal a retry view appears; tapping it reloads the profile, which now lands
        // on the overlay.
        waitFor("retry view", () -> a.findViewById(R.id.tv_refresh) != null);
        click(a.findViewById(R.id.tv_refresh));
        waitFor("reloaded as blocked", () -> a.findViewById(R.id.ll_black).getVisibility() == View.VISIBLE);
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ProgressDialog));

        // uid 999 has no fixture user, so the screen finishes itself and starts
        // ErrorCheckoutActivity. That Intent is then started to check the message it shows.
        MemberDetailActivity missing = open(999);
        Intent error = nextStarted(ErrorCheckoutActivity.class);
        assertTrue(missing.isFinishing());
        ErrorCheckoutActivity screen = start(ErrorCheckoutActivity.class, error);
        assertEquals("该用户不存在或已注销", ((TextView) screen.findViewById(R.id.tv_error_info)).getText().toString());
    }
}
