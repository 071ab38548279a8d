/*
 * Tests ImageListActivity in two modes. In the user's own album, each page has a delete control
 * and deleting the last photo closes the screen. For another member's photos, opened from the
 * profile header, delete is hidden and tapping the image closes the screen. shownPage lays out the
 * ViewPager at a fixed 1080 by 1920 size so that its children get positions. It then returns the
 * child whose left edge equals the scroll offset.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.backend.BackendState;

/** F2 (browse and delete album photos) and F3 (images full screen). */
public class ImageListActivityTest extends AppTestCase {

    /** The page the pager shows. */
    private static View shownPage(ViewPager pager) {
        // Without measure and layout, every child keeps zero bounds, and at scroll 0 the first
        // child would always match.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page sits at the scroll offset. For example, with no page margin, page 1
            // of a 1080 px pager has left 1080 and scrollX 1080.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void deletesAlbumPhotosUntilEmpty() {
        signIn(BackendState.ZHANG_WEI);
        // Kept to compare ids: after deleting page 1, the remaining photo must be entry 0.
        List<BackendState.Photo> album = backend.state().photosOf(BackendState.ZHANG_WEI);
        ImageListActivity a = start(ImageListActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ImageListActivity.class).putExtra("index", 1));
        ViewPager pager = a.findViewById(R.id.view_pager);
        waitFor("album", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(1, pager.getCurrentItem());

        // Deletes the shown page, index 1, so the first photo is the one that remains.
        click(shownPage(pager).findViewById(R.id.rl_del));
        waitFor("one left", () -> pager.getAdapter().getCount() == 1);
        assertEquals(1, backend.state().photosOf(BackendState.ZHANG_WEI).size());
        assertEquals(album.get(0).id, backend.state().photosOf(BackendState.ZHANG_WEI).get(0).id);

        click(shownPage(pager).findViewById(R.id.rl_del));
        // Deleting the last photo leaves nothing to show, and the screen closes.
        waitFor("closed when empty", a::isFinishing);
        assertEquals(0, backend.state().photosOf(BackendState.ZHANG_WEI).size());
    }

    @Test
    public void showsAMembersPhotosFromTheProfileHeader() {
        signIn(BackendState.ZHANG_WEI);
        MemberDetailActivity member = start(MemberDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MemberDetailActivity.class).putExtra("uid", String.valueOf(BackendState.LI_NA)));
        ViewPager2 header = member.findViewById(R.id.vp_header_icon);
        waitFor("header photos", () -> header.getAdapter().getItemCount() == 2);
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. Tapping its first row
        // opens the viewer.
        tapRow((RecyclerView) header.getChildAt(0), 0, 0);

        ImageListActivity a = start(ImageListActivity.class, nextStarted(ImageListActivity.class));
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        View page = shownPage(pager);
        // The delete control is hidden for another member's photos.
        assertEquals(View.GONE, page.findViewById(R.id.rl_del).getVisibility());
        click(page.findViewById(R.id.iv_img));
        assertTrue(a.isFinishing());
    }
}
