/*
 * Tests of the message tab on Home against the stub chat service and backend. Each test seeds a
 * member and messages with peerSends, starts HomeActivity, and reads rows through row, which
 * forces a layout first. The tests cover: chat sign-in from the stored profile; peer and group
 * names fetched from the server and cached in MMKV; no sign-in without a stored profile; unread
 * counts and the tab badge; and the intents started from rows, the notice entry and the service
 * entry.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.chat.ChatActivity;
import com.evbevio.employeesdate.ui.chat.ChatTestCase;
import com.evbevio.employeesdate.ui.chat.GroupChatActivity;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.mine.NoticeListActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMClient;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import stub.backend.BackendState;

/**
 * Builds on ChatTestCase for member, peerSends and the chat stub.
 */
public class MsgFragmentTest extends ChatTestCase {

    /**
     * Group id used to join the group, to send its message, and as the expected chat target.
     */
    private static final String WALK_GROUP = "120000000001";

    /**
     * Returns the view of the first MsgFragment found, and throws if Home has none.
     */
    private View tab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) return f.getView();
        }
        throw new AssertionError("no message tab");
    }

    /**
     * Lays the list out at 1080x1920, then returns null when no holder exists at the position, so
     * a wait can keep trying. It returns "" when the field is hidden, and the field's text
     * otherwise.
     */
    private String row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) return null;
        TextView view = holder.itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** G1: Home signs the stored user in to chat; peers' and groups' names come from the server. */
    @Test
    public void homeSignsInToChatAndResolvesNames() throws Exception {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        EMChatService.joinGroup(WALK_GROUP, "yq1");
        peerSends("yq2", "yq1", "周末一起徒步吗？", false);
        // The short sleep gives the group message a later time, so the group row sorts first.
        Thread.sleep(5);
        peerSends("yq3", WALK_GROUP, "大家好", true);

        HomeActivity home = start(HomeActivity.class);
        // Chat sign-in as the stored user has already happened once start returns.
        assertEquals("yq1", EMClient.getInstance().getCurrentUser());
        RecyclerView rv = tab(home).findViewById(R.id.rv);
        waitFor("names", () -> "滨江徒步交流群".equals(row(rv, 0, R.id.tv_name)) && "李娜".equals(row(rv, 1, R.id.tv_name)));
        assertEquals("大家好", row(rv, 0, R.id.tv_content));
        // The resolved names are kept in the app's user map, keyed by user id.
        assertEquals("李娜", AppDroid.Companion.get().getUserMap().get("2").getNickname());
        // The map is also persisted as a string under "userMap" in MMKV.
        assertTrue(MMKV.defaultMMKV().getString("userMap", "").contains("滨江徒步交流群"));
    }

    /** G1: without a stored profile (first start after login) Home does not sign in to chat. */
    @Test
    public void noStoredProfileNoChatLogin() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        // Clearing the stored profile imitates the first start after login.
        AppDroid.Companion.get().setUserInfo(null);
        HomeActivity home = start(HomeActivity.class);
        // Home fetches the profile itself, yet chat still stays signed out.
        waitFor("profile", () -> AppDroid.Companion.get().getUserInfo() != null);
        assertNull(EMClient.getInstance().getCurrentUser());
        // No sign-in means no conversations are listed.
        assertEquals(0, ((RecyclerView) tab(home).findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** G2: conversations with unread counts, the tab badge, the notice entry, service and rows. */
    @Test
    public void messageTabShowsConversationsBadgeNoticeAndService() throws Exception {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        // Two messages from one peer form one row with an unread count of "2".
        peerSends("yq2", "yq1", "在吗", false);
        peerSends("yq2", "yq1", "周末一起徒步吗？", false);
        HomeActivity home = start(HomeActivity.class);
        View page = tab(home);
        RecyclerView rv = page.findViewById(R.id.rv);
        TextView notice = page.findViewById(R.id.tv_notice_content);
        waitFor("notice", () -> "安全提醒".equals(notice.getText().toString()));
        waitFor("dot", () -> page.findViewById(R.id.v_notice_dot).getVisibility() == View.VISIBLE);
        assertEquals("2", row(rv, 0, R.id.tv_unread));

        // a message that arrives while Home shows refreshes the tab (and its badge)
        Thread.sleep(5);
        // After the sleep this message is the newest, so its conversation moves to row 0.
        peerSends("yq4", "yq1", "你好呀", false);
        waitFor("new row", () -> "你好呀".equals(row(rv, 0, R.id.tv_content)));
        // A further idle lets the tab badge catch up with the new row.
        idleFor(1);
        TextView badge = ((CommonTabLayout) home.findViewById(R.id.tabLayout)).getMsgView(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // 2 + 1 unread messages from the two conversations.
        assertEquals("3", badge.getText().toString()); // 3 unread messages; the unread notice has its own dot

        // The earlier conversation has moved down to row 1.
        tapRow(rv, 1, 0);
        Intent chat = nextStarted(ChatActivity.class);
        assertEquals("yq2", chat.getStringExtra("userId"));
        assertEquals("李娜", chat.getStringExtra("nickname"));

        click(page.findViewById(R.id.rl_notice));
        nextStarted(NoticeListActivity.class);

        click(page.findViewById(R.id.rl_service));
        Intent service = nextStarted(ChatActivity.class);
        // The service entry opens a one-to-one chat with a fixed account.
        assertEquals("yqservice", service.getStringExtra("userId"));
        assertEquals("星河缘客服", service.getStringExtra("nickname"));
    }

    /** G2: a group conversation opens the group chat. */
    @Test
    public void groupRowOpensGroupChat() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        EMChatService.joinGroup(WALK_GROUP, "yq1");
        peerSends("yq3", WALK_GROUP, "大家好", true);
        HomeActivity home = start(HomeActivity.class);
        tapRow(tab(home).findViewById(R.id.rv), 0, 0);
        Intent group = nextStarted(GroupChatActivity.class);
        assertEquals(WALK_GROUP, group.getStringExtra("userId"));
        // A chatType of 2 marks a group chat; 0 is the fallback when the extra is absent.
        assertEquals(2, group.getIntExtra("chatType", 0));
    }
}
