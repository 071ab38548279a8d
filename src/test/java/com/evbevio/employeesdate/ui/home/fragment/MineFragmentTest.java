/*
 * Tests of the Mine tab on Home against the stub backend. openMineTab signs in, clicks the fourth
 * tab, and keeps the MineFragment's view in mine. It waits for the nickname so that later reads
 * see the loaded profile. The tests compare the tab's TextViews with seeded backend data, change
 * backend state and revisit the tab, save a relationship state through its dialog, and check the
 * intent started from the avatar.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.mine.ImageListActivity;
import com.evbevio.employeesdate.ui.widget.dialog.SingleStateDialog;

import org.junit.Test;

import java.util.List;

import stub.backend.BackendState;

/** E1 (overview on the Mine tab), E2 (relationship state), F3 from the avatar. */
public class MineFragmentTest extends AppTestCase {

    /**
     * Null until openMineTab runs; every text lookup below goes through it.
     */
    private View mine;

    /** Home with its 4th tab shown; the tab's view is kept in mine (other tabs reuse its ids). */
    private HomeActivity openMineTab() {
        signIn(BackendState.ZHANG_WEI);
        HomeActivity home = start(HomeActivity.class);
        // The tab strip's first child holds one view per tab, so index 3 is the fourth tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0);
        click(tabs.getChildAt(3));
        // Without a MineFragment, mine stays null and the lookup that follows throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        TextView name = mine.findViewById(R.id.tv_name);
        waitFor("my nickname", () -> "张伟".equals(name.getText().toString()));
        return home;
    }

    /**
     * Reads only from the kept Mine view.
     */
    private String text(HomeActivity a, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyOverviewWithPhotosAndCounts() {
        HomeActivity home = openMineTab();
        waitFor("counts", () -> !"0".equals(text(home, R.id.tv_i_seen_num))); // the layout shows 0 until they arrive
        assertEquals("ID:100001", text(home, R.id.tv_mine_id));
        assertEquals("单身", text(home, R.id.tv_state));
        assertEquals("本科", text(home, R.id.tv_mine_education));
        // seeded: 2 and 4 viewed me, I viewed 4; I follow 2 and 5, 2 and 4 follow me
        assertEquals("2", text(home, R.id.tv_seen_me_num));
        // One, matching the single seeded view the user made.
        assertEquals("1", text(home, R.id.tv_i_seen_num));
        assertEquals("2", text(home, R.id.tv_me_attention_num));
        assertEquals("2", text(home, R.id.tv_attention_me_num));
        // two photos and the add tile
        RecyclerView photos = mine.findViewById(R.id.recycler_mine_photo);
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    @Test
    public void educationFilledInLaterShowsOnReturn() {
        // Removing education before the tab opens makes the row start hidden.
        backend.state().user(BackendState.ZHANG_WEI).detail.remove("education");
        HomeActivity home = openMineTab();
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_education).getVisibility());
        // Changes only the backend; the tab shows the new value only after it loads again.
        backend.state().user(BackendState.ZHANG_WEI).detail.put("education", "educationValue,3");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0);
        // Switching to the first tab and back to the fourth makes the tab refresh on return.
        click(tabs.getChildAt(0));
        click(tabs.getChildAt(3));
        waitFor("education", () -> "硕士".equals(text(home, R.id.tv_mine_education)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_mine_education).getVisibility());
    }

    @Test
    public void setsMyRelationshipState() {
        HomeActivity home = openMineTab();
        click(mine.findViewById(R.id.ll_emotional_state));
        SingleStateDialog dialog = dialog(home, SingleStateDialog.class);
        // Picks the relationship option from the dialog's view.
        click(dialog.getDialog().findViewById(R.id.tv_love));
        waitFor("state saved", () -> "恋爱中".equals(text(home, R.id.tv_state)));
        // The backend's value of 2 shows the choice was sent to the server, not just displayed.
        assertEquals(2, backend.state().user(BackendState.ZHANG_WEI).singleState);
    }

    @Test
    public void avatarOpensFullScreen() {
        HomeActivity home = openMineTab();
        click(mine.findViewById(R.id.iv_head));
        Intent shown = nextStarted(ImageListActivity.class);
        // getIntExtra falls back to 0 when no mode extra is set.
        assertEquals(ImageListActivity.MODE_SHOW, shown.getIntExtra("mode", 0));
        List<?> images = (List<?>) shown.getSerializableExtra("images");
        // The first image shown is the backend's avatar for the user.
        assertEquals(backend.state().user(BackendState.ZHANG_WEI).avatar, images.get(0));
    }
}
