/*
 * Robolectric tests of the activity tab on Home, run against the stub backend. Each test signs in
 * and starts HomeActivity, then finds the tab's fragment once it has a view and reads its
 * RecyclerView adapter. The first test checks row order, the ended status, and the intents
 * launched from a row and from each banner page. The other two add nine copied activities to the
 * backend's list so that the list has a second page. They then refresh after removing the copies,
 * or refresh with the backend stopped. The helpers row and currentPage force a measure and layout
 * before reading child views.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.activity.ActivityDetailActivity;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.WebViewActivity;
import com.evbevio.employeesdate.ui.home.adapter.ActivityAdapter;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** H1: the activity tab of Home: banner header, paged list, refresh and load more. */
public class ActivityFragmentTest extends AppTestCase {

    /**
     * Fragments attach after start, so this waits until an ActivityFragment with a view appears.
     * The one-element array lets the lambda hand the match back, because captured locals must be
     * effectively final.
     */
    private ActivityFragment openTab() {
        signIn(BackendState.ZHANG_WEI);
        HomeActivity home = start(HomeActivity.class);
        ActivityFragment[] found = new ActivityFragment[1];
        waitFor("activity tab", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof ActivityFragment && f.getView() != null) found[0] = (ActivityFragment) f;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Assumes the tab's view holds R.id.rv and that its adapter is an ActivityAdapter.
     */
    private static ActivityAdapter adapter(ActivityFragment tab) {
        return (ActivityAdapter) ((RecyclerView) tab.getView().findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void browseActivitiesAndOpenBanners() {
        ActivityFragment tab = openTab();
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        ActivityAdapter adapter = adapter(tab);
        // Four items means the banner header at position 0 plus three activities. The test also
        // waits until the banner's first child, used as its ViewPager, has an adapter, because the
        // page clicks below need it.
        waitFor("3 activities under the banner", () -> adapter.getItemCount() == 4
                && ((ViewPager) ((Banner) row(rv, 0).findViewById(R.id.banner)).getChildAt(0)).getAdapter() != null);
        // newest first: the reading club, the hike, then the ended camping party
        assertEquals("读书分享会：《人间值得》", adapter.getItem(1).getActivityTitle());
        // Position 3 is the last of the three activities, after the header.
        assertEquals("春日露营派对", adapter.getItem(3).getActivityTitle());
        assertEquals("已结束", ((TextView) row(rv, 3).findViewById(R.id.tv_status)).getText().toString());
        // Tapping that row starts the detail screen with that activity's id, "3".
        tapRow(rv, 3, 0);
        assertEquals("3", nextStarted(ActivityDetailActivity.class).getStringExtra("activityId"));

        // the banner pages open an activity, a member and a web page by their links
        ViewPager pager = (ViewPager) ((Banner) row(rv, 0).findViewById(R.id.banner)).getChildAt(0);
        // Three banner pages, one for each kind of link checked below.
        assertEquals(3, pager.getAdapter().getCount());
        // Each page is brought up through currentPage first, so the click lands on the view
        // actually shown.
        click(currentPage(pager, 0));
        assertEquals("1", nextStarted(ActivityDetailActivity.class).getStringExtra("activityId"));
        click(currentPage(pager, 1));
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));
        click(currentPage(pager, 2));
        // Web links resolve against the stub backend's base url.
        assertEquals(backend.url() + "/docs/safety.html", nextStarted(WebViewActivity.class).getStringExtra("url"));
    }

    /**
     * Measures at exactly 1080x1920 and lays out so the RecyclerView binds holders. The position
     * must fit in that area, or findViewHolderForAdapterPosition returns null and itemView throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Jumps to the page without animation and lays the pager out at 1000x400. It then returns the
     * child whose left edge equals the scroll offset. For example, page 2 scrolls to 2000, so the
     * child at left 2000 is returned. Child order need not follow page order, so the children are
     * matched by position instead of by index.
     */
    private static View currentPage(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 400);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        // No child at the scroll offset means the requested page was never laid out.
        throw new AssertionError("no page " + page);
    }

    @Test
    public void pagesLoadMoreUntilTheLastAndRefreshStartsOver() {
        BackendState st = backend.state();
        // Three seeded activities plus copies with ids 10 to 18 make twelve, more than one page of
        // ten.
        for (int i = 0; i < 9; i++) st.activities.add(copy(st.activities.get(0), 10 + i));
        ActivityFragment tab = openTab();
        ActivityAdapter adapter = adapter(tab);
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        // Eleven is the header plus the first ten activities.
        waitFor("first page of 10", () -> adapter.getItemCount() == 11);
        // Scrolls past the end so that the pull with true counts as a pull at the end of the list.
        rv.scrollBy(0, 100000);
        pull(tab.getView().findViewById(R.id.smartRefreshLayout), true);
        // The second page brings the remaining two, giving 1 + 10 + 2 = 13 items.
        waitFor("second page", () -> adapter.getItemCount() == 13);
        assertEquals("春日露营派对", adapter.getItem(12).getActivityTitle());

        // Indices 3 to 11 are the nine copies, so only the three seeded activities remain.
        st.activities.subList(3, 12).clear();
        rv.scrollBy(0, -100000);
        // A refresh at the top must replace the list, not add to it: the count drops to the header
        // plus three.
        pull(tab.getView().findViewById(R.id.smartRefreshLayout), false);
        waitFor("refreshed first page", () -> adapter.getItemCount() == 4);
    }

    @Test
    public void aFailedRefreshEndsSoTheListLoadsAgain() {
        BackendState st = backend.state();
        // Twelve activities again, so a load-more request has a next page to ask for.
        for (int i = 0; i < 9; i++) st.activities.add(copy(st.activities.get(0), 10 + i));
        ActivityFragment tab = openTab();
        View layout = tab.getView().findViewById(R.id.smartRefreshLayout);
        waitFor("first page of 10", () -> adapter(tab).getItemCount() == 11);
        // With the backend stopped, the refresh below fails.
        backend.stop(); // no network
        pull(layout, false);
        ((RecyclerView) tab.getView().findViewById(R.id.rv)).scrollBy(0, 100000);
        // once the failed refresh has ended, a pull at the end loads more (and fails, with a toast)
        waitFor("load more", () -> {
            // Pulls are repeated inside the wait because load more is taken only after the failed
            // refresh has ended. The toast from the failing load is what ends the wait.
            pull(layout, true);
            return ShadowToast.getLatestToast() != null;
        });
    }

    /**
     * Builds an Act with the given id and a title suffixed by it. For example, id 10 gives the
     * source title followed by "10". Every other field is assigned from the source.
     */
    private static BackendState.Act copy(BackendState.Act from, int id) {
        BackendState.Act a = new BackendState.Act();
        a.id = id; a.title = from.title + id; a.location = from.location; a.onTime = from.onTime; a.offTime = from.offTime;
        a.manUp = from.manUp; a.womanUp = from.womanUp; a.picture = from.picture; a.thumbnail = from.thumbnail;
        a.hostId = from.hostId; a.phone = from.phone; a.createAt = from.createAt;
        return a;
    }
}
