// Stand-in for the Hyphenate (Easemob) chat server, which the SDK stand-in talks to: accounts,
// every user's conversations, black lists and groups, held statically in this JVM so that
// tests and the backend stand-in can see and feed what the app sends (not an SDK class).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EMChatService {

    private static final Map<String, String> accounts = new HashMap<>();
    /** owner user name -> conversation id -> conversation */
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> blackLists = new HashMap<>();
    private static final Map<String, EMGroup> groups = new LinkedHashMap<>();

    private EMChatService() {
    }

    static synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        if (password == null || password.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "invalid password");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
        }
        accounts.put(username, password);
    }

    /** Signs in; an unknown user name gets an account with this password. Returns 0 or an EMError code. */
    static synchronized int signIn(String username, String password) {
        if (username == null || username.isEmpty()) {
            return EMError.INVALID_USER_NAME;
        }
        if (password == null || password.isEmpty()) {
            return EMError.INVALID_PASSWORD;
        }
        String known = accounts.get(username);
        if (known == null) {
            accounts.put(username, password);
            return 0;
        }
        return known.equals(password) ? 0 : EMError.USER_AUTHENTICATION_FAILED;
    }

    /** The conversations of {@code owner} (live map, in order of creation). */
    static synchronized Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    /** One conversation of {@code owner}, or null when it does not exist and {@code create} is false. */
    public static synchronized EMConversation getConversation(String owner, String conversationId,
                                                              EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> map = conversationsOf(owner);
        EMConversation conversation = map.get(conversationId);
        if (conversation == null && create) {
            conversation = new EMConversation(conversationId,
                    type == null ? EMConversation.EMConversationType.Chat : type);
            map.put(conversationId, conversation);
        }
        return conversation;
    }

    static synchronized void setBlocked(String owner, String username, boolean blocked) {
        Set<String> set = blackLists.get(owner);
        if (set == null) {
            set = new LinkedHashSet<>();
            blackLists.put(owner, set);
        }
        if (blocked) {
            set.add(username);
        } else {
            set.remove(username);
        }
    }

    public static synchronized List<String> getBlackList(String owner) {
        Set<String> set = blackLists.get(owner);
        return set == null ? Collections.<String>emptyList() : new ArrayList<>(set);
    }

    private static boolean isBlocked(String owner, String username) {
        Set<String> set = blackLists.get(owner);
        return set != null && set.contains(username);
    }

    /** Adds a member to a chat group, creating the group (as the app's server does when someone joins it). */
    public static synchronized void joinGroup(String groupId, String username) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            groups.put(groupId, group);
        }
        group.addMember(username);
    }

    /**
     * Routes a message as the server does: the sender keeps {@code message} in its conversation, and
     * every receiver (the peer, or the other group members; the sender of a group message becomes a
     * member) gets an unread copy unless it has the sender on its black list. Receivers that are
     * signed in on this client are told through the message listeners. A test calls this to make a
     * peer send to the app. Returns 0 or an EMError code.
     */
    public static int deliver(EMMessage message) {
        String from = message.getFrom();
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        int result = 0;
        List<EMMessage> forCurrentUser = new ArrayList<>();
        String currentUser = EMClient.getInstance().getCurrentUser();
        synchronized (EMChatService.class) {
            getConversation(from, message.getTo(), group ? EMConversation.EMConversationType.GroupChat
                    : EMConversation.EMConversationType.Chat, true).appendMessage(message);
            List<String> receivers = new ArrayList<>();
            if (group) {
                joinGroup(message.getTo(), from);
                for (String member : groups.get(message.getTo()).getMembers()) {
                    if (!member.equals(from) && !isBlocked(member, from)) {
                        receivers.add(member);
                    }
                }
            } else if (isBlocked(message.getTo(), from)) {
                result = EMError.USER_PERMISSION_DENIED;
            } else {
                receivers.add(message.getTo());
            }
            for (String receiver : receivers) {
                EMMessage copy = message.receivedCopy();
                getConversation(receiver, copy.conversationId(), group ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true).appendMessage(copy);
                if (receiver.equals(currentUser)) {
                    forCurrentUser.add(copy);
                }
            }
            message.setStatus(result == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        }
        if (!forCurrentUser.isEmpty()) {
            EMClient.getInstance().chatManager().notifyReceived(forCurrentUser);
        }
        return result;
    }

    /** Forgets every account, conversation, black list and group, and signs the client out (for tests). */
    public static synchronized void reset() {
        EMClient.getInstance().logout(true, null);
        accounts.clear();
        conversations.clear();
        blackLists.clear();
        groups.clear();
    }
}
