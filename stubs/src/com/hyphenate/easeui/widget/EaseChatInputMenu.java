// Stand-in for the old EaseUI kit: the chat input menu. It holds the primary menu and reports the
// text to send.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * This menu holds only the primary row. EaseUI's input menu also carries an emoji menu and an
 * extend menu (such as camera, pictures and location).
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private final EaseChatPrimaryMenuBase primaryMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenuBase(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        primaryMenu.getSendButton().setOnClickListener(v -> {
            EditText editText = primaryMenu.getEditText();
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                return;
            }
            editText.setText("");
            if (listener != null) {
                listener.onSendMessage(content);
            }
        });
    }

    public EaseChatPrimaryMenuBase getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Inserts text at the cursor of the text box. */
    public void insertText(String text) {
        EditText editText = primaryMenu.getEditText();
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getEditableText().insert(start, text);
    }

    /** Whether the person may type and send. */
    public void setInputEnabled(boolean enabled) {
        EditText editText = primaryMenu.getEditText();
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        if (!enabled) {
            editText.clearFocus();
        }
        primaryMenu.getSendButton().setEnabled(enabled);
    }
}
