// Stand-in for the Hyphenate (Easemob) chat SDK: the error codes the in-process chat service reports.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    /** The receiver has put the sender on its black list. */
    public static final int USER_PERMISSION_DENIED = 210;
}
