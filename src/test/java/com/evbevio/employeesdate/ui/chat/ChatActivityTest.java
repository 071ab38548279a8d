/*
 * Tests the one-to-one chat screen against the stubbed Hyphenate chat service. Users are set up
 * with ChatTestCase helpers: member stores the profile with its auth state, chatLogin signs in as
 * "yq" plus the user id, and peerSends has the service deliver an incoming message. The main test
 * sends, receives and deletes messages and opens the peer's profile. The others show that an
 * unapproved identity locks the input, and that with no extras the title falls back to a generic
 * label.
 */
package com.evbevio.employeesdate.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendState;

public class ChatActivityTest extends ChatTestCase {

    private ChatActivity open() {
        // The peer is yq2 (user 2), shown as 李娜; chatType 1 marks a one-to-one chat.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("nickname", "李娜").putExtra("userId", "yq2").putExtra("chatType", 1);
        return start(ChatActivity.class, intent);
    }

    /**
     * Reads the text bubble of a message row.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.ease_tv_chatcontent)).getText().toString();
    }

    /** G3: send and see messages, the safety banner, delete by long press, profile from title and avatar. */
    @Test
    public void chatOneToOne() {
        // Auth state 2 lets this user send; state 1, used below, locks the input.
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        chatLogin(BackendState.ZHANG_WEI);
        // Arrives before the screen opens, so the list starts with one message.
        peerSends("yq2", "yq1", "你好", false);
        ChatActivity chat = open();
        assertEquals("李娜", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) chat.findViewById(R.id.tv_chat_tip_content)).getText().toString().startsWith("安全交友提示"));
        click(chat.findViewById(R.id.iv_chat_tip_close));
        assertEquals(View.GONE, chat.findViewById(R.id.rl_chat_tip).getVisibility());

        EditText input = chat.findViewById(R.id.ease_et_sendmessage);
        input.setText("周六见");
        click(chat.findViewById(R.id.ease_btn_send));
        // The message sent reaches the conversation looked up for yq2 and yq1.
        EMConversation hers = EMChatService.getConversation("yq2", "yq1", null, false);
        assertEquals("周六见", ((EMTextMessageBody) hers.getLastMessage().getBody()).getMessage());
        peerSends("yq2", "yq1", "好的", false);
        RecyclerView list = chat.findViewById(R.id.ease_message_list);
        // Three rows: the first greeting, the message sent and the reply.
        waitFor("reply", () -> list.getAdapter().getItemCount() == 3);

        // Lays the list out so the row's holder exists.
        tapRow(list, 0, 0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("你好", text(first));
        first.findViewById(R.id.ease_tv_chatcontent).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the delete dialog removes the first message from both the list and the stored
        // conversation, which leaves 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, EMChatService.getConversation("yq1", "yq2", null, false).getAllMessages().size());

        click(chat.findViewById(R.id.tv_title));
        // Tapping the title opens the peer's profile with uid "2", the id behind "yq2".
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));
        // After the delete, row 1 is the peer's reply, so its avatar also opens uid "2".
        tapRow(list, 1, 0);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ease_iv_userhead).performClick();
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));
    }

    /** G3: the input stays locked until the identity is approved. */
    @Test
    public void inputLockedUntilIdentityApproved() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 1);
        chatLogin(BackendState.ZHANG_WEI);
        ChatActivity chat = open();
        // Opening the chat without an approved identity shows a toast and disables both the input
        // box and the send button.
        assertEquals("提示：身份未认证，禁止发送消息！请到个人中心完成身份认证。", waitForToast("lock toast"));
        assertFalse(chat.findViewById(R.id.ease_et_sendmessage).isEnabled());
        assertFalse(chat.findViewById(R.id.ease_btn_send).isEnabled());
    }

    /** The one-argument start puts no extras: the title falls back to the generic label. */
    @Test
    public void opensWithoutExtras() {
        member(BackendState.ZHANG_WEI, "张伟", "男", 2);
        ChatActivity chat = start(ChatActivity.class);
        // With no nickname extra, the title is the chat_chat string.
        assertEquals(chat.getString(R.string.chat_chat), ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }
}
