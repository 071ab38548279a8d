/*
 * Tests the @-member picker for a group: letter-sorted members, the side index bar, the nickname
 * search, and returning the picked chat name. Rows are read only after the list is laid out by
 * hand, because view holders do not exist before layout.
 */
package com.evbevio.employeesdate.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

public class AtUserActivityTest extends ChatTestCase {

    /**
     * Gives the view an exact size and lays it out at the origin, so tests can control how many
     * rows fit.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static String name(RecyclerView rv, int position) {
        // A full-height layout makes sure the holder at the requested position exists.
        layout(rv, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** G5: the group's members by letter, the index bar, the nickname search and the pick. */
    @Test
    public void pickMemberByLetterAndSearch() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        AtUserActivity at = start(AtUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), AtUserActivity.class)
                .putExtra("userId", GroupChatActivityTest.WALK_GROUP));
        RecyclerView rv = at.findViewById(R.id.rv);
        // Three members are listed; here the seeded signed-in user is among them.
        waitFor("members", () -> rv.getAdapter().getItemCount() == 3);
        // Rows are sorted by the first letter of the pinyin of each name.
        assertEquals("李娜", name(rv, 0)); // L
        assertEquals("王强", name(rv, 1)); // W
        assertEquals("张伟", name(rv, 2)); // Z

        // the index bar: "W" brings its section to the top of a short list
        layout(rv, 1080, 120);
        View bar = at.findViewById(R.id.side_bar);
        layout(bar, 40, 270);
        long now = SystemClock.uptimeMillis();
        // A touch at this height on a 270-high bar lands on W, as the overlay text confirms.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 225, 0));
        assertEquals("W", ((TextView) at.findViewById(R.id.tv_overlay)).getText().toString());
        // Laid out again so the scroll requested by the bar takes effect.
        layout(rv, 1080, 120);
        // The W section starts at row 1, with 王强.
        assertEquals(1, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        EditText search = at.findViewById(R.id.et_search);
        search.setText("王");
        // The search filters by nickname, and clearing it brings back all three rows.
        assertEquals(1, rv.getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, rv.getAdapter().getItemCount());
        search.setText("王");
        tapRow(rv, 0, 0);
        assertTrue(at.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(at).getResultCode());
        // Picking returns the chat name "yq3": the app's chat ids are "yq" plus the user id.
        assertEquals("yq3", shadowOf(at).getResultIntent().getStringExtra("username"));
    }
}
