/*
 * Binds each chat conversation to a row: a display name and rounded avatar from the EaseUI profile
 * provider, a digest and time of the last message, and an unread badge. Every lookup goes through
 * getUser, so when no provider is registered or it lacks the user, the row falls back to the
 * conversation id and the default avatar. getDisplayName applies the same naming rule, so a caller
 * that opens the chat shows the title seen in the list.
 */
package com.evbevio.employeesdate.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.util.ImageUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

/**
 * Chat conversations of the message tab. Names and avatars come from the EaseUI user provider that
 * HomeActivity registers, which also fetches the ones it does not know yet.
 */
public class ConversationAdapter extends CommonAdapter<EMConversation> {

    public ConversationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EMConversation conversation = getItem(position);
        // The user is looked up once per bind and reused for both the name and the avatar.
        EaseUser user = getUser(conversation.conversationId());
        setText(holder, R.id.tv_name, displayName(user, conversation.conversationId()));
        ImageUtils.displayRoundedCorners(mContext, user != null ? user.getAvatar() : null, APKUtils.dip2px(mContext, 5), holder.findViewById(R.id.iv_head), R.drawable.avatar_default, R.drawable.avatar_default);
        EMMessage lastMessage = conversation.getLastMessage();
        // A conversation with no message yet shows an empty digest and time.
        setText(holder, R.id.tv_content, lastMessage != null ? EaseCommonUtils.getMessageDigest(lastMessage, mContext) : "");
        setText(holder, R.id.tv_time, lastMessage != null ? formatTime(lastMessage.getMsgTime()) : "");
        int unread = conversation.getUnreadMsgCount();
        // Counts above 99 are capped: 150 unread shows "99+".
        setText(holder, R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        // Zero unread hides the badge entirely.
        setVisibility(holder, R.id.tv_unread, unread > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The provider's nickname, else its username (a group's title), else the chat id itself.
     */
    public String getDisplayName(EMConversation conversation) {
        return displayName(getUser(conversation.conversationId()), conversation.conversationId());
    }

    private String displayName(EaseUser user, String username) {
        if (user == null) {
            return username;
        }
        // A null nickname falls back to the username; an empty nickname is shown as is.
        return user.getNickname() != null ? user.getNickname() : user.getUsername();
    }

    private EaseUser getUser(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        // Returns null when no provider has been set, which sends callers to the id fallback.
        return provider != null ? provider.getUser(username) : null;
    }

    /**
     * Today's messages show the time of day, older ones the date.
     */
    private String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Year and day of year are both compared, so a message from 23:59 yesterday shows the
        // date, not the time.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
