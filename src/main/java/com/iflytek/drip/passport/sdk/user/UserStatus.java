/*
 * Maps each account status to its status parameter code: "0" for normal, "1" for disabled.
 */
package com.iflytek.drip.passport.sdk.user;

/**
 * 帐号状态（请求参数 status）
 */
public enum UserStatus {
    NORMAL("0"),
    DISABLED("1");

    private final String value;

    UserStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
