/*
 * Maps each login method to the string code, "1" to "5", that getValue supplies for the mode
 * parameter.
 */
package com.iflytek.drip.passport.sdk.user;

/**
 * 登录方式（请求参数 mode）
 */
public enum LoginType {
    PHONE_WITH_PASSWORD("1"),
    PHONE_CODE("2"),
    QQ("3"),
    WEXIN("4"),
    WEIBO("5");

    private final String value;

    LoginType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
