// Stand-in for the Hyphenate (Easemob) chat SDK: the options passed to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {

    private boolean autoLogin = true;
    private boolean acceptInvitationAlways = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
