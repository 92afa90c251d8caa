/*
 * Mutable holder for one user action name and its key/value entries, read by
 * UploadUserSubscribeRequestHelper. The entries list is stored as given, not copied, and toString
 * prints the fields under the labels mAction and mEntrys.
 */
package com.iflytek.readassistant.business.subscribe;

import java.util.List;

/**
 * 用户行为，包含动作名称和对应的参数
 */
public final class UserAction {
    private String action;
    private List<UserActionEntry> entries;

    public final String getAction() {
        return action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final List<UserActionEntry> getEntries() {
        return entries;
    }

    public final void setEntries(List<UserActionEntry> entries) {
        this.entries = entries;
    }

    @Override
    public final String toString() {
        return "UserAction{" +
                "mAction='" + action + '\'' +
                ", mEntrys=" + entries +
                '}';
    }
}
