/*
 * Maps each verification-code purpose to the flowno code, "1" to "3", that getValue returns.
 */
package com.iflytek.drip.passport.sdk.user;

/**
 * 验证码用途（请求参数 flowno）
 */
public enum VerifyType {
    REGISTER("1"),
    FIND_PASSWORD_PHONE("2"),
    BIND_PHONE("3");

    private final String value;

    VerifyType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
