/*
 * Drives the group chat screen under Robolectric, using the stub backend and the stub chat service
 * that ChatTestCase provides. Each test seeds the signed-in member, joins the chat user to
 * WALK_GROUP and has peer yq2 or yq3 post one message before the screen opens, so row 0 of the
 * message list is that peer's message. The first test checks the member count in the title, the
 * sender's name lookup, the mention picker round trip, and the avatar and wall links. The second
 * test checks that an unapproved member's input is disabled and that tapping a same-sex avatar
 * starts nothing.
 */
package com.evbevio.employeesdate.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

public class GroupChatActivityTest extends ChatTestCase {

    /**
     * Group id shared with InteractionWallActivityTest, which opens the wall for this same group.
     */
    static final String WALK_GROUP = "120000000001";

    /**
     * Puts the group id in the "userId" extra and passes chatType 2, the same pair
     * ScanJoinGroupTest expects Home to send after a scan.
     */
    private GroupChatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("userId", WALK_GROUP).putExtra("chatType", 2);
        return start(GroupChatActivity.class, intent);
    }

    /**
     * The content tap comes before the lookup because the lookup needs a bound holder at that
     * position; findViewHolderForAdapterPosition gives null for a row that has no holder.
     */
    private View avatar(RecyclerView list, int position) {
        tapRow(list, position, R.id.ease_tv_chatcontent);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ease_iv_userhead);
    }

    /** G4 and G5: title with member count, member names, "@" a member, avatar and wall links. */
    @Test
    public void chatInActivityGroupAndMention() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        EMChatService.joinGroup(WALK_GROUP, "yq1");
        start(HomeActivity.class); // signs in to chat and answers names
        peerSends("yq2", WALK_GROUP, "周六几点集合？", true);
        GroupChatActivity chat;
        synchronized (backend.state()) { // holds the replies until the screen is drawn, as a device's network would
            chat = open();
        }
        TextView title = chat.findViewById(R.id.tv_title);
        // Only the "(3)" suffix is checked, so the group name before it does not matter; waitFor
        // gives the member answer time to arrive.
        waitFor("title", () -> title.getText().toString().endsWith("(3)"));
        RecyclerView list = chat.findViewById(R.id.ease_message_list);
        // Row 0 is the peer's message posted before the screen opened, and waitFor polls until
        // that row's name view holds the member's display name instead of the chat id.
        tapRow(list, 0, R.id.ease_tv_chatcontent);
        waitFor("member name", () -> "李娜".equals(((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ease_tv_userid)).getText().toString()));

        EditText input = chat.findViewById(R.id.ease_et_sendmessage);
        input.append("@");
        // Typing "@" alone must start the picker, and the picker gets the group through the same
        // "userId" extra.
        Intent pick = nextStarted(AtUserActivity.class);
        assertEquals(WALK_GROUP, pick.getStringExtra("userId"));
        // Handing back the peer's chat name makes the screen replace the typed "@" with an "@",
        // the member's display name and a trailing space.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("username", "yq2"));
        assertEquals("@李娜 ", input.getText().toString());
        input.append("早上八点");
        click(chat.findViewById(R.id.ease_btn_send));
        // The sent message is read back from the conversation, and its mention attribute must hold
        // a JSON array with the picked chat name.
        EMMessage got = EMChatService.getConversation("yq2", WALK_GROUP, null, false).getLastMessage();
        assertEquals("[\"yq2\"]", got.getStringAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG, null));

        avatar(list, 0).performClick(); // 李娜: the other sex
        // The profile is opened by the member's backend uid, not by the chat name yq2.
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));
        // The right-hand title view leads to the interaction wall and passes the same group id as
        // "groupId".
        click(chat.findViewById(R.id.v_right));
        assertEquals(WALK_GROUP, nextStarted(InteractionWallActivity.class).getStringExtra("groupId"));
    }

    /** G4: input locked until identity approved; a same-sex member's avatar opens nothing. */
    @Test
    public void lockedInputAndSameSexAvatar() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 1);
        chatLogin(BackendState.ZHANG_WEI);
        EMChatService.joinGroup(WALK_GROUP, "yq1");
        peerSends("yq3", WALK_GROUP, "我是王强", true);
        GroupChatActivity chat = open();
        // The lock toast appears as soon as the screen opens, before any send is tried.
        assertEquals("提示：身份未认证，禁止发送消息！请到个人中心完成身份认证。", waitForToast("lock"));
        assertFalse(chat.findViewById(R.id.ease_et_sendmessage).isEnabled());
        // Waiting until uid 3 is in the app's user map means the avatar tap below is decided with
        // the sender's details already loaded.
        waitFor("members", () -> AppDroid.Companion.get().getUserMap().containsKey("3"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        avatar(chat.findViewById(R.id.ease_message_list), 0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
