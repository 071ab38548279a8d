// Stand-in for the Hyphenate (Easemob) chat SDK: the logged-in user's conversations, sending,
// and the message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** The conversation with a user or group, or null when there is none (or nobody is logged in). */
    public EMConversation getConversation(String username) {
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null || username == null) {
            return null;
        }
        return EMChatService.getConversation(owner, username, null, false);
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null || username == null) {
            return null;
        }
        return EMChatService.getConversation(owner, username, type, createIfNotExists);
    }

    /** Everything is kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        String owner = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> copy = new LinkedHashMap<>();
        if (owner != null) {
            synchronized (EMChatService.class) {
                copy.putAll(EMChatService.conversationsOf(owner));
            }
        }
        return copy;
    }

    /**
     * Sends a message of the logged-in user. Its status becomes SUCCESS or FAIL, and the listeners
     * are told (onMessageChanged).
     */
    public void sendMessage(EMMessage message) {
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null) {
            message.setStatus(EMMessage.Status.FAIL);
        } else {
            message.setFrom(owner);
            EMChatService.deliver(message);
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }
}
