package com.evbevio.employeesdate.ui.chat;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;


/** Chat tests: a seeded member who agreed to the privacy terms before (so the chat kit is up). */
public abstract class ChatTestCase extends AppTestCase {

    /** Signed in as the login screen leaves it, with the profile a former start stored. */
    protected void member(int userId, String nickname, String sex, int authState) {
        signIn(userId);
        UserInfo me = new UserInfo();
        me.setUserId(String.valueOf(userId));
        me.setNickname(nickname);
        me.setSex(sex);
        me.setPhone("1380000000" + userId);
        me.setAuthState(authState);
        AppDroid.Companion.get().setUserInfo(me);
    }

    /** The chat sign-in HomeActivity does for the stored user. */
    protected void chatLogin(int userId) {
        EMClient.getInstance().login("yq" + userId, "888888", null);
    }

    /** A peer (or group member) sends text to a user or group, as the chat server would deliver it. */
    protected static void peerSends(String from, String to, String text, boolean group) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom(from);
        if (group) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMChatService.deliver(message);
    }
}
