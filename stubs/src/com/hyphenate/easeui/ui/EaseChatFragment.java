// Stand-in for the old EaseUI kit (the app's customised, AndroidX copy): the chat screen of one
// conversation, with its message list (text rows), an input with a send button and an optional title bar.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentHelper {
        /** Called with each message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** The title bar's details button. */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** Return true when the click was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** Items of the extend menu; this input has none, so it is never called. */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** Custom rows; only text rows are drawn, so the answer is not used. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    public EaseChatInputMenu inputMenu;
    protected View titleBar;
    protected RecyclerView messageList;

    private EaseChatFragmentHelper chatFragmentHelper;
    private MessageAdapter adapter;
    private boolean titleBarHidden;
    private boolean inputMenuClickable = true;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (TextUtils.equals(message.conversationId(), toChatUsername)) {
                    runOnMain(() -> {
                        if (conversation != null) {
                            conversation.markAllMessagesAsRead();
                        }
                        refreshSelectLast();
                    });
                    return;
                }
            }
        }
    };

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /** Reads user id and chat type from the arguments (the caller's intent extras). */
    private void readArguments() {
        if (toChatUsername == null && getArguments() != null) {
            toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
            chatType = getArguments().getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        }
    }

    private EMConversation loadConversation() {
        readArguments();
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        return conversation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        titleBar = view.findViewById(R.id.ease_title_bar);
        messageList = view.findViewById(R.id.ease_message_list);
        inputMenu = view.findViewById(R.id.ease_input_menu);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        titleBar.setVisibility(titleBarHidden ? View.GONE : View.VISIBLE);
        if (!titleBarHidden) {
            EaseUserUtils.setUserNick(toChatUsername, view.findViewById(R.id.ease_title));
        }
        view.findViewById(R.id.ease_title_right).setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetCustomChatRowProvider();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);

        inputMenu.setInputEnabled(inputMenuClickable);
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
        refreshSelectLast();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (loadConversation() != null) {
            conversation.markAllMessagesAsRead();
        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Hides the fragment's own title bar; may be called before the view exists. */
    public void hideTitleBar() {
        titleBarHidden = true;
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /** Whether the person may type and send; may be called before the view exists. */
    public void setInputMenuClickable(boolean clickable) {
        inputMenuClickable = clickable;
        if (inputMenu != null) {
            inputMenu.setInputEnabled(clickable);
        }
    }

    /** Redraws the list from the conversation (new messages, names and avatars). */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        // This shows only the messages the conversation already holds. EaseUI's fragment also
        // loads older ones from the database when the list is pulled down, and this stub does not.
        EMConversation current = loadConversation();
        adapter.setMessages(current == null ? new ArrayList<>() : current.getAllMessages());
    }

    private void refreshSelectLast() {
        refresh();
        if (adapter != null && adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Redraws the list after the caller removed a message from the conversation. */
    public void deleteMessage() {
        refresh();
    }

    /** Puts a group member picked for "@" into the input and remembers the mention. */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        readArguments();
        if (username == null || chatType != EaseConstant.CHATTYPE_GROUP) {
            return;
        }
        EaseAtMessageHelper.get().addAtUser(username);
        String name = EaseAtMessageHelper.displayName(username);
        if (inputMenu != null) {
            inputMenu.insertText(autoAddAtSymbol ? "@" + name + " " : name + " ");
        }
    }

    /** Sends a text message into this conversation. */
    public void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        readArguments();
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            List<String> atUsers = EaseAtMessageHelper.get().getAtMessageUsernames(content);
            if (!atUsers.isEmpty()) {
                message.setAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG, new JSONArray(atUsers).toString());
            }
            EaseAtMessageHelper.get().clearAtUsers();
        }
        sendMessage(message);
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (EMClient.getInstance().getCurrentUser() == null && getContext() != null) {
            Toast.makeText(getContext(), R.string.ease_send_fail, Toast.LENGTH_SHORT).show();
        }
        // The list is redrawn once here, so a row's failure mark appears only at a later refresh.
        // EaseUI's rows follow the message's send callback and update when the send ends.
        refreshSelectLast();
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else if (messageList != null) {
            messageList.post(runnable);
        }
    }

    /**
     * Every message is drawn as a text row here, and any non-text message gets an empty text.
     * EaseUI's list instead has its own rows for pictures, voice, video, files and locations.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        private static final int TYPE_RECEIVED = 0;
        private static final int TYPE_SENT = 1;

        private final List<EMMessage> messages = new ArrayList<>();

        void setMessages(List<EMMessage> list) {
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_SENT ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message;
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            EMMessage message = messages.get(position);
            holder.bind(message);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private class MessageHolder extends RecyclerView.ViewHolder {

        private final ImageView avatar;
        private final TextView nick;
        private final TextView content;
        private final TextView status;

        MessageHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ease_iv_userhead);
            nick = itemView.findViewById(R.id.ease_tv_userid);
            content = itemView.findViewById(R.id.ease_tv_chatcontent);
            status = itemView.findViewById(R.id.ease_msg_status);
        }

        void bind(EMMessage message) {
            String from = message.getFrom();
            EaseUserUtils.setUserNick(from, nick);
            EaseUserUtils.setUserAvatar(itemView.getContext(), from, avatar);
            content.setText(EaseCommonUtils.getMessageDigest(message, itemView.getContext()));
            if (status != null) {
                status.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            }
            avatar.setOnClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(from);
                }
            });
            avatar.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(from);
                }
                return true;
            });
            content.setOnClickListener(v -> {
                if (chatFragmentHelper != null) {
                    // The helper's answer is ignored here. EaseUI runs its own default bubble
                    // action when the helper returns false.
                    chatFragmentHelper.onMessageBubbleClick(message);
                }
            });
            content.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
                return true;
            });
        }
    }
}
