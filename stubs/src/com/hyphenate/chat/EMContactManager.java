// Stand-in for the Hyphenate (Easemob) chat SDK: the logged-in user's black list.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {

    EMContactManager() {
    }

    /** Messages from a user on the black list are no longer delivered to the logged-in user. */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        EMChatService.setBlocked(owner(), username, true);
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        EMChatService.setBlocked(owner(), username, false);
    }

    private static String owner() throws HyphenateException {
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return owner;
    }
}
