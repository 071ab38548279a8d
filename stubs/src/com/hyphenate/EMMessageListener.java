// Stand-in for the Hyphenate (Easemob) chat SDK: listener for messages of the logged-in user.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    /** Messages that reached the logged-in user. */
    void onMessageReceived(List<EMMessage> messages);

    /** A message of the logged-in user changed; the stand-in reports a send that finished (change = its status). */
    default void onMessageChanged(EMMessage message, Object change) {
    }
}
