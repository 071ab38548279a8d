// Stand-in for the old EaseUI kit (the app's customised copy): argument keys and chat types of the chat screen.
package com.hyphenate.easeui;

public class EaseConstant {
    /** Fragment argument: the user name (or group id) of the conversation. */
    public static final String EXTRA_USER_ID = "userId";
    /** Fragment argument: CHATTYPE_SINGLE or CHATTYPE_GROUP. */
    public static final String EXTRA_CHAT_TYPE = "chatType";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /** Message attribute: JSON array of the user names a group message mentions with "@". */
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
}
