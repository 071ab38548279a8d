/*
 * Tests the list of activities a user joined, reached from the Mine tab of the home screen.
 * openMine signs in, waits for the MineFragment's view, taps its entry, and starts the list from
 * the intent that tap produced. list() finds the RecyclerView inside the hosted
 * ActivityListFragment. One test checks a user's two joined activities and that a row opens the
 * detail with the id as a string; the other checks that a user with none gets the empty view.
 */
package com.evbevio.employeesdate.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.activity.adapter.ActivityAdapter;
import com.evbevio.employeesdate.ui.activity.fragment.ActivityListFragment;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.fragment.MineFragment;

import org.junit.Test;

import stub.backend.BackendState;

/** H5: the activities I joined, from the Mine tab. */
public class ActivityListActivityTest extends AppTestCase {

    private ActivityListActivity openMine(int userId) {
        signIn(userId);
        HomeActivity home = start(HomeActivity.class);
        // A one-element array, so the lambda can store the fragment it finds while its captured
        // variable stays effectively final.
        Fragment[] mine = new Fragment[1];
        waitFor("mine tab", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof MineFragment && f.getView() != null) mine[0] = f;
            return mine[0] != null;
        });
        click(mine[0].getView().findViewById(R.id.ll_my_activities));
        // nextStarted returns the intent the tap produced; starting it brings up the real screen.
        return start(ActivityListActivity.class, nextStarted(ActivityListActivity.class));
    }

    private static RecyclerView list(ActivityListActivity screen) {
        Fragment[] found = new Fragment[1];
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof ActivityListFragment) found[0] = f;
        // Expects the fragment to be attached with a view; otherwise found[0] or getView() is null
        // and this throws.
        return found[0].getView().findViewById(R.id.rv);
    }

    @Test
    public void seeTheActivitiesIJoined() {
        ActivityListActivity screen = openMine(BackendState.ZHANG_WEI);
        assertEquals("我的活动", ((TextView) screen.findViewById(R.id.tv_title_text)).getText().toString());
        RecyclerView rv = list(screen);
        // The adapter may be set only after loading, hence the null check before the count.
        waitFor("joined activities", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        ActivityAdapter adapter = (ActivityAdapter) rv.getAdapter();
        assertEquals("周末城市徒步·滨江线", adapter.getItem(0).getActivityTitle());
        assertEquals("春日露营派对", adapter.getItem(1).getActivityTitle());
        // Row 1 is the camping party, so the detail is opened with its id "3".
        tapRow(rv, 1, 0);
        Intent detail = nextStarted(ActivityDetailActivity.class);
        assertEquals("3", detail.getStringExtra("activityId"));
    }

    @Test
    public void noJoinedActivityShowsTheEmptyView() {
        ActivityListActivity screen = openMine(BackendState.CHEN_JING);
        // Waits until the empty view exists; the adapter must then hold no rows.
        waitFor("empty view", () -> screen.findViewById(R.id.tv_empty) != null);
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }
}
