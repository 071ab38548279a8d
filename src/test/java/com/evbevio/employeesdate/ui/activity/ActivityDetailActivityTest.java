/*
 * Tests the activity detail screen against the stub backend. Each test signs in a seeded user and
 * opens the screen through open(), which waits until the details have loaded. It then reads views
 * by id, taps them, and checks the backend's recorded joins. The cases are: signing up, with no
 * second request from a later tap; refusal when the women's places are full or the activity has
 * ended; and the per-sex member lists reached from the detail screen.
 */
package com.evbevio.employeesdate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.activity.adapter.JoinMemberAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** H2 to H4: an activity's details, signing up, and who joined it by sex. */
public class ActivityDetailActivityTest extends AppTestCase {

    /**
     * Signs in before starting, so the screen loads as that user. The activity id goes in as a
     * string extra, and the method returns only once tv_name has text, so callers can assert on
     * loaded details straight away.
     */
    private ActivityDetailActivity open(int userId, int activityId) {
        signIn(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class);
        intent.putExtra("activityId", String.valueOf(activityId));
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, intent);
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor("details", () -> name.getText().length() > 0);
        return detail;
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewDetailsAndSignUp() throws Exception {
        ActivityDetailActivity detail = open(BackendState.CHEN_JING, 1);
        assertEquals("周末城市徒步·滨江线", text(detail, R.id.tv_name));
        assertEquals("进行中", text(detail, R.id.tv_status));
        assertEquals("021-60000001", text(detail, R.id.tv_telephone));
        // The counts read as joined/places per sex; progress_boy and the two rows in rv_boy
        // reflect the same two men.
        assertEquals("2/10", text(detail, R.id.tv_people_boy));
        assertEquals("1/10", text(detail, R.id.tv_people_girl));
        assertEquals(2, ((ProgressBar) detail.findViewById(R.id.progress_boy)).getProgress());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_boy)).getAdapter().getItemCount());
        // text, picture, text
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.ll_content)).getChildCount());

        TextView apply = detail.findViewById(R.id.tv_apply);
        assertEquals("立即报名", apply.getText().toString());
        // The tap sends a sign-up request; the label change to 已报名 is what shows the server
        // accepted it.
        click(apply);
        waitFor("signed up", () -> "已报名".equals(apply.getText().toString()));
        assertTrue(backend.state().activities.get(0).joins.containsKey(BackendState.CHEN_JING));
        // a tap on "已报名" asks nothing (a request would sign me up again)
        backend.state().activities.get(0).joins.remove(BackendState.CHEN_JING);
        click(apply);
        // A fixed pause rather than a waitFor, because there is no change to poll for when nothing
        // should happen.
        Thread.sleep(500);
        assertFalse(backend.state().activities.get(0).joins.containsKey(BackendState.CHEN_JING));
    }

    @Test
    public void fullOrEndedActivityKeepsTheSignUpLabel() {
        backend.state().activities.get(1).womanUp = 1;  // 刘洋 already holds the only place
        ActivityDetailActivity detail = open(BackendState.CHEN_JING, 2);
        // The server refuses the sign-up, so the label must stay unchanged.
        click(detail.findViewById(R.id.tv_apply));
        assertEquals("女生名额已满", waitForToast("full"));
        assertEquals("立即报名", text(detail, R.id.tv_apply));

        // Clears the recorded toasts so that waitForToast below cannot return the earlier
        // full-places toast.
        ShadowToast.reset();
        ActivityDetailActivity ended = open(BackendState.CHEN_JING, 3);
        assertEquals("已结束", text(ended, R.id.tv_status));
        click(ended.findViewById(R.id.tv_apply));
        assertEquals("活动已结束", waitForToast("ended"));
        // An ended activity gets no join recorded for the user.
        assertFalse(backend.state().activities.get(2).joins.containsKey(BackendState.CHEN_JING));
    }

    @Test
    public void seeWhoJoinedBySex() {
        ActivityDetailActivity detail = open(BackendState.CHEN_JING, 3);
        // The girl row at position 0 is tapped, and the list it opens is asked for sex 2.
        tapRow(detail.findViewById(R.id.rv_girl), 0, 0);
        Intent girls = nextStarted(JoinMemberListActivity.class);
        assertEquals(2, girls.getIntExtra("sex", 0));
        click(detail.findViewById(R.id.ll_boy));
        Intent boys = nextStarted(JoinMemberListActivity.class);
        assertEquals(3, boys.getIntExtra("activityId", 0));

        // Starts the list with the exact intent the detail screen sent, so it loads the men of
        // activity 3.
        JoinMemberListActivity list = start(JoinMemberListActivity.class, boys);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Waits because the list is filled asynchronously from the backend.
        waitFor("joined men", () -> rv.getAdapter().getItemCount() == 2);
        JoinMemberAdapter adapter = (JoinMemberAdapter) rv.getAdapter();
        assertEquals("张伟", adapter.getItem(0).getNickname());
        assertEquals("赵磊", adapter.getItem(1).getNickname());
    }
}
