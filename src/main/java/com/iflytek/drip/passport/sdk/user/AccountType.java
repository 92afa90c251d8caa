/*
 * Maps each account source to the string code, "1" to "4", that getValue returns for the regfrom
 * parameter.
 */
package com.iflytek.drip.passport.sdk.user;

/**
 * 帐号来源（请求参数 regfrom）
 */
public enum AccountType {
    PHONE("1"),
    QQ("2"),
    WEXIN("3"),
    WEIBO("4");

    private final String value;

    AccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
