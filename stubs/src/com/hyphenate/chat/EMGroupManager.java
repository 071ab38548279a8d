// Stand-in for the Hyphenate (Easemob) chat SDK: the groups of the logged-in user.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Everything is kept in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
