/*
 * Maps each gender to the code getValue returns for the gender parameter: "1" or "2".
 */
package com.iflytek.drip.passport.sdk.user;

/**
 * 性别（请求参数 gender）
 */
public enum Gender {
    MALE("1"),
    FEMALE("2");

    private final String value;

    Gender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
