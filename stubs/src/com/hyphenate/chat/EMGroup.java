// Stand-in for the Hyphenate (Easemob) chat SDK: a chat group (its id and member user names).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {

    private final String groupId;
    private final Set<String> members = new LinkedHashSet<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized boolean addMember(String username) {
        return members.add(username);
    }
}
