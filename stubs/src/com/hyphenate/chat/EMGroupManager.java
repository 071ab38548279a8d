// Stand-in for the Hyphenate (Easemob) chat SDK: the groups of the logged-in user.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Everything is kept in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        String owner = EMClient.getInstance().getCurrentUser();
        return owner == null ? new ArrayList<>() : EMChatService.groupsOf(owner);
    }

    public EMGroup getGroup(String groupId) {
        return EMChatService.getGroup(groupId);
    }
}
