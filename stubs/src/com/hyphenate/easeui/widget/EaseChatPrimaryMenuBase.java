// Stand-in for the old EaseUI kit: the primary row of the chat input (text box and send button).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evbevio.employeesdate.R;

/**
 * This class is concrete here and inflates its own text box and send button. In EaseUI this base
 * class is abstract.
 */
public class EaseChatPrimaryMenuBase extends LinearLayout {

    private final EditText editText;
    private final Button sendButton;

    public EaseChatPrimaryMenuBase(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_chat_primary_menu, this);
        editText = findViewById(R.id.ease_et_sendmessage);
        sendButton = findViewById(R.id.ease_btn_send);
    }

    public EditText getEditText() {
        return editText;
    }

    public Button getSendButton() {
        return sendButton;
    }
}
