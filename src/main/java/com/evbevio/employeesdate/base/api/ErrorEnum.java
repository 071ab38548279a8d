package com.evbevio.employeesdate.base.api;

/**
 * Error codes of InfoResult that the screens treat specially.
 */
public enum ErrorEnum {
    // 登录失效，EMBaseLogic 也把 "400" 当作登录过期
    LOGIN_TICKET_EXPIRED(400);

    private final int errorCode;

    ErrorEnum(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
