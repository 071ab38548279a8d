// Stand-in for the Hyphenate (Easemob) chat SDK: the client, signed in to the in-process chat
// service (EMChatService) instead of Easemob's servers; calls answer at once on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void createAccount(String username, String pwd) throws HyphenateException {
        EMChatService.createAccount(username, pwd);
    }

    /** Signs in; a user name the service has not seen gets an account with this password. */
    public void login(String username, String password, EMCallBack callback) {
        int result;
        if (currentUser != null) {
            result = EMError.USER_ALREADY_LOGIN;
        } else {
            result = EMChatService.signIn(username, password);
            if (result == 0) {
                currentUser = username;
            }
        }
        if (callback == null) {
            return;
        }
        if (result == 0) {
            callback.onSuccess();
        } else if (result == EMError.USER_ALREADY_LOGIN) {
            callback.onError(result, "User is already login");
        } else if (result == EMError.USER_AUTHENTICATION_FAILED) {
            callback.onError(result, "User authentication failed");
        } else {
            callback.onError(result, "Invalid user name or password");
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
