// Stand-in for the old EaseUI kit: "@" mentions in group chats (who the typed text mentions,
// and whether a received message mentions the logged-in user).
package com.hyphenate.easeui.model;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EaseAtMessageHelper {

    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private final Set<String> atUsers = new LinkedHashSet<>();

    private EaseAtMessageHelper() {
    }

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    /** Remembers a user picked for "@" in the input. */
    public synchronized void addAtUser(String username) {
        atUsers.add(username);
    }

    /** The remembered users whose "@name" is still in {@code content}. */
    public synchronized List<String> getAtMessageUsernames(String content) {
        List<String> list = new ArrayList<>();
        for (String username : atUsers) {
            if (content.contains("@" + displayName(username))) {
                list.add(username);
            }
        }
        return list;
    }

    public synchronized void clearAtUsers() {
        atUsers.clear();
    }

    /** Whether a group message mentions the logged-in user. */
    public boolean isAtMeMsg(EMMessage message) {
        String currentUser = EMClient.getInstance().getCurrentUser();
        String list = message.getStringAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG, null);
        if (currentUser == null || list == null || currentUser.equals(message.getFrom())) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(list);
            for (int i = 0; i < array.length(); i++) {
                if (currentUser.equals(array.getString(i))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /** The name shown for a user: the nickname from the app's profile provider, else the user name. */
    public static String displayName(String username) {
        EaseUser user = EaseUserUtils.getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return username;
    }
}
