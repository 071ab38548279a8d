/*
 * Drives the message tab: on creation it builds a UserLogic, wires row taps to open a group or
 * single chat, and refreshes. refreshMsg rebuilds the conversation list from the chat client and
 * requests the latest notice and the new-notice flag; the replies arrive in onSuccess, which hands
 * them to MsgDelegate. The customer-service row shows progress, fetches the agent's chat id and
 * opens a chat with it, or shows a toast when there is none. A refresh_msg message redraws only
 * the conversation list.
 */
package com.evbevio.employeesdate.ui.home.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CustomerServiceInfo;
import com.evbevio.employeesdate.api.bean.NewNotice;
import com.evbevio.employeesdate.api.bean.NoticeInfo;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.UserLogic;
import com.evbevio.employeesdate.ui.chat.ChatActivity;
import com.evbevio.employeesdate.ui.chat.GroupChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import library.common.framework.ui.adapter.recyclerview.SimpleRecyclerClickListener;

/**
 * 消息
 * HomeDelegate calls refreshMsg when Home is shown and reads getUnreadMsgCount for the tab badge.
 */
public class MsgFragment extends BaseFragment<MsgDelegate> {
    UserLogic userLogic;

    @Override
    protected Class<MsgDelegate> getDelegateClass() {
        return MsgDelegate.class;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // userLogic must be set before refreshMsg runs, because refreshMsg returns early while it
        // is null.
        userLogic = findLogic(new UserLogic(this));
        viewDelegate.rv.addOnItemTouchListener(new SimpleRecyclerClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                super.onItemClick(itemView, position);
                EMConversation conversation = viewDelegate.conversationAdapter.getItem(position);
                // A null item is ignored rather than opening a chat.
                if (conversation == null) return;
                // Group chats open by id alone; single chats pass the name shown in the list as
                // their title.
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    GroupChatActivity.start(getActivity(), conversation.conversationId(), EaseConstant.CHATTYPE_GROUP);
                } else {
                    ChatActivity.start(getActivity(), viewDelegate.conversationAdapter.getDisplayName(conversation), conversation.conversationId(), EaseConstant.CHATTYPE_SINGLE);
                }
            }
        });
        // This call must follow the userLogic assignment, or refreshMsg returns early.
        refreshMsg();
    }

    /**
     * Redraws the conversations and asks for the latest notice and the new-notice flag. Calls made
     * before the page is built are ignored; onCreate refreshes once it is.
     */
    public void refreshMsg() {
        if (viewDelegate == null || userLogic == null) {
            return;
        }
        // Conversations are read locally and drawn at once; the two notice requests answer later
        // in onSuccess.
        viewDelegate.setConversations(loadConversations());
        userLogic.lastNotice();
        userLogic.newNotice();
    }

    /**
     * Unread chat messages (an unread notice shows only its own dot).
     */
    public int getUnreadMsgCount() {
        int count = 0;
        // Sums over all conversations, including the ones with no message that the list hides.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void loadCustomerService() {
        // The progress indicator stays up until onSuccess or onFailure for customer_service hides
        // it.
        viewDelegate.showProgress();
        // Reached only from a tap on the built page, after onCreate has set userLogic.
        userLogic.loadCustomerService();
    }

    /**
     * Conversations that hold a message, the latest first.
     */
    private List<EMConversation> loadConversations() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Dropping empty conversations also keeps the sort comparator from reading a null last
            // message.
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        // Newer times sort first: a message at 2000 ms comes before one at 1000 ms.
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }

    @Override
    protected void onResponse(Message msg) {
        // refresh_msg is posted when names or avatars arrive in the shared user map.
        if (msg.what == R.id.refresh_msg) {
            // Guards against the message arriving before the page is built.
            if (viewDelegate != null) {
                viewDelegate.setConversations(loadConversations());
            }
        } else {
            // All other messages go through the normal success and failure split.
            super.onResponse(msg);
        }
    }

    @Override
    protected void onSuccess(int requestId, Object response, String responseCode) {
        super.onSuccess(requestId, response, responseCode);
        switch (requestId) {
            case R.id.user_lastNotice:
                viewDelegate.setLastNotice((NoticeInfo) response);
                break;
            case R.id.user_newNotice:
                NewNotice newNotice = (NewNotice) response;
                // Only a flag value of exactly 1 shows the dot; null or any other value hides it.
                viewDelegate.setNewNotice(newNotice != null && newNotice.isNewNotice() == 1);
                break;
            case R.id.customer_service:
                viewDelegate.hideProgress();
                CustomerServiceInfo info = (CustomerServiceInfo) response;
                // A missing or empty chat id means there is no agent, so a toast is shown instead
                // of a chat.
                if (info != null && !TextUtils.isEmpty(info.getUserHxInfo())) {
                    ChatActivity.start(getActivity(), info.getNickname(), info.getUserHxInfo(), EaseConstant.CHATTYPE_SINGLE);
                } else {
                    viewDelegate.showToast("暂无在线客服");
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestId, Object response, String responseCode, String errmsg) {
        super.onFailure(requestId, response, responseCode, errmsg);
        switch (requestId) {
            // Only the customer-service request reacts to failure; failed notice requests leave
            // the row unchanged.
            case R.id.customer_service:
                viewDelegate.hideProgress();
                viewDelegate.showToast(errmsg);
                break;
        }
    }
}
