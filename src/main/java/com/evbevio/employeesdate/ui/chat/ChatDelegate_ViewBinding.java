/*
 * Butter Knife view binding for ChatDelegate. The constructor finds the three chat-tip views by id
 * in source and assigns them to the delegate's fields, throwing if a view is missing or has the
 * wrong type. unbind clears those fields.
 */
package com.evbevio.employeesdate.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevio.employeesdate.R;

public class ChatDelegate_ViewBinding implements Unbinder {
    private ChatDelegate target;

    public ChatDelegate_ViewBinding(ChatDelegate target, View source) {
        this.target = target;

        target.mChatTipLayout = Utils.findRequiredViewAsType(source, R.id.rl_chat_tip, "field 'mChatTipLayout'", RelativeLayout.class);
        target.mChatTipText = Utils.findRequiredViewAsType(source, R.id.tv_chat_tip_content, "field 'mChatTipText'", TextView.class);
        target.mChatTipClose = Utils.findRequiredViewAsType(source, R.id.iv_chat_tip_close, "field 'mChatTipClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatDelegate target = this.target;
        // Calling unbind a second time throws, because target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mChatTipLayout = null;
        target.mChatTipText = null;
        target.mChatTipClose = null;
    }
}
