/*
 * Tests the member list screen, which shows one of five lists chosen by an int "type" extra. open
 * starts the screen with that type. rows waits for the first page and returns the adapter's user
 * ids in order, and the tests compare them with the signed-in user's fixture relations. One test
 * acts on rows (unfollow, open a profile, start a chat), one checks each type's contents and the
 * empty view, and one stops and restarts the stub backend on the same port to check
 * pull-to-refresh after an empty load and after a failed one.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.Member;
import com.evbevio.employeesdate.ui.chat.ChatActivity;
import com.evbevio.employeesdate.ui.member.adapter.MemberAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** D5 the five member lists and the actions from a row. */
public class MemberListActivityTest extends AppTestCase {

    private MemberListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberListActivity.class);
        intent.putExtra("type", type);
        return start(MemberListActivity.class, intent);
    }

    /** The user ids the list shows once its first page is in (the loading view gone). */
    private List<String> rows(MemberListActivity a) {
        // The view with id iv leaving the layout is taken as the sign that the first page has
        // arrived.
        waitFor("first page", () -> a.findViewById(R.id.iv) == null);
        List<String> ids = new ArrayList<>();
        MemberAdapter adapter = (MemberAdapter) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter();
        // Ids come back in adapter order, so the list assertions also check ordering, e.g. ["2",
        // "5"].
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getUserId());
        return ids;
    }

    @Test
    public void whomIFollowAndActFromRows() {
        signIn(BackendState.ZHANG_WEI);
        MemberListActivity a = open(MemberListActivity.TYPE_ME_ATTENTION);
        assertEquals(a.getString(R.string.mine_me_attention), ((TextView) a.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals(List.of("2", "5"), rows(a));
        RecyclerView rv = a.findViewById(R.id.rv);

        // Tapping the follow button on row 1 unfollows that member: the row model's attention
        // state goes to 0 and the server relation is removed.
        tapRow(rv, 1, R.id.tv_follow);
        Member chen = ((MemberAdapter) rv.getAdapter()).getItem(1);
        waitFor("unfollowed", () -> chen.getAttentionState() == 0);
        assertFalse(backend.state().follows(BackendState.ZHANG_WEI, BackendState.CHEN_JING));
        waitFor("row shows 心动", () -> {
            // Forces a layout on each poll so the ViewHolder for row 1 exists and shows the
            // rebound label.
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
            return row != null && "心动".contentEquals(((TextView) row.itemView.findViewById(R.id.tv_follow)).getText());
        });

        tapRow(rv, 0, 0);
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));

        // The send button opens chat with the member's id prefixed by "yq" plus the nickname, and
        // caches the member in the app's user map.
        tapRow(rv, 0, R.id.iv_send);
        Intent chat = nextStarted(ChatActivity.class);
        assertEquals("yq2", chat.getStringExtra("userId"));
        assertEquals("李娜", chat.getStringExtra("nickname"));
        assertEquals("李娜", AppDroid.Companion.get().getUserMap().get("2").getNickname());
    }

    /** Each type loads its own list; an empty one shows the empty view. */
    @Test
    public void eachTypeLoadsItsList() {
        signIn(BackendState.ZHANG_WEI);
        // Results per type for the same user: one member seen, two who saw me, two who follow me,
        // and one friend.
        assertEquals(List.of("4"), rows(open(MemberListActivity.TYPE_I_SEEN)));
        assertEquals(List.of("2", "4"), rows(open(MemberListActivity.TYPE_SEEN_ME)));
        assertEquals(List.of("2", "4"), rows(open(MemberListActivity.TYPE_ATTENTION_ME)));
        assertEquals(List.of("2"), rows(open(MemberListActivity.TYPE_MY_FRIEND)));

        // A second user with no friends gets the empty view for the same type.
        signIn(BackendState.CHEN_JING);
        MemberListActivity empty = open(MemberListActivity.TYPE_MY_FRIEND);
        waitFor("empty view", () -> empty.findViewById(R.id.tv_empty) != null);
    }

    /** A pull that finds the list empty, or fails on the network, ends its refresh: the next pull loads again. */
    @Test
    public void refreshEndsOnAnEmptyPageAndOnAFailure() throws Exception {
        signIn(BackendState.CHEN_JING);
        MemberListActivity a = open(MemberListActivity.TYPE_MY_FRIEND);
        View refresh = a.findViewById(R.id.smartRefreshLayout);
        waitFor("empty view", () -> a.findViewById(R.id.tv_empty) != null);
        View empty = a.findViewById(R.id.tv_empty);
        pull(refresh, false);
        // A new empty-view instance shows that the pull really reloaded rather than leaving the
        // old view in place.
        waitFor("empty again", () -> a.findViewById(R.id.tv_empty) != empty);

        // The port is kept so the backend can restart on the same address the app already uses.
        int port = URI.create(backend.url()).getPort();
        backend.stop();
        pull(refresh, false);
        // With the backend down, the pull ends in the retry view instead of hanging in refresh.
        waitFor("network error", () -> a.findViewById(R.id.tv_refresh) != null);
        backend = new BackendServer().start(port);
        // The user signs in again against the restarted server before the next pull.
        signIn(BackendState.CHEN_JING);
        pull(refresh, false);
        waitFor("empty after the failure", () -> a.findViewById(R.id.tv_empty) != null);
    }
}
