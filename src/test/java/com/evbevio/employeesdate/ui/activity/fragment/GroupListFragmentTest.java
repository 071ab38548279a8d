/*
 * Tests the group chat list reached from the home screen's group entry. It adds a second group
 * membership for the user so the list has two rows, checks their names, and checks the extras a
 * tapped row passes to the group chat.
 */
package com.evbevio.employeesdate.ui.activity.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.activity.ActivityListActivity;
import com.evbevio.employeesdate.ui.chat.GroupChatActivity;
import com.evbevio.employeesdate.ui.home.HomeActivity;

import org.junit.Test;

import stub.backend.BackendState;

public class GroupListFragmentTest extends AppTestCase {

    /**
     * Lays the list out at a fixed 1080×1920 so that it creates view holders. Without a layout
     * pass, findViewHolderForAdapterPosition finds none and the cast line throws.
     */
    private static String name(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** H6: my group chats, from the message tab's "我的群聊"; a row opens the group chat. */
    @Test
    public void myGroupChats() {
        signIn(BackendState.ZHANG_WEI);
        // Adds the user to the second group with a join time, giving the two groups expected
        // below.
        backend.state().groups.get(1).members.put(BackendState.ZHANG_WEI, "2024-01-01 10:00:00");
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.rl_group));
        ActivityListActivity list = start(ActivityListActivity.class, nextStarted(ActivityListActivity.class));
        assertEquals("我的群聊", ((TextView) list.findViewById(R.id.tv_title_text)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("groups", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("滨江徒步交流群", name(rv, 0));
        assertEquals("读书会书友群", name(rv, 1));
        tapRow(rv, 1, 0);
        Intent chat = nextStarted(GroupChatActivity.class);
        // The chat is opened with the group's id in the "userId" extra and chatType 2.
        assertEquals("120000000002", chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }
}
