package library.common.framework.logic;

import android.os.Message;

/**
 * What a logic or task result is handed to: the presenter that created the logic. Implementations
 * pass the message on to their own protected onResponse, on the main thread. Results go only to
 * that presenter, never to every screen.
 */
public interface ISubscriber {
    void onMessageEvent(Message msg);
}
