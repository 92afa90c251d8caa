/*
 * Mutable key/value pair for one field of a UserAction. UploadUserSubscribeRequestHelper drops any
 * entry whose key or value is empty, so both must be set for the entry to be sent.
 */
package com.iflytek.readassistant.business.subscribe;

public final class UserActionEntry {
    private String key;
    private String value;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "UserActionEntry{" +
                "mKey='" + key + '\'' +
                ", mValue='" + value + '\'' +
                '}';
    }
}
