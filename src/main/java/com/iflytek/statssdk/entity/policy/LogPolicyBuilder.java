/*
 * Builds a ControlItem by copying a starting item and then applying setters that ignore
 * out-of-range values, so each field keeps its previous value unless a valid one arrives.
 */
package com.iflytek.statssdk.entity.policy;

/**
 * 日志策略构建；取值无效(如服务端未下发的-1、0)时保留原值
 */
public final class LogPolicyBuilder {
    private final ControlItem item = new ControlItem();

    public LogPolicyBuilder() {
    }

    /**
     * Copies field by field, so later setter calls never change the item passed in.
     */
    public LogPolicyBuilder(ControlItem from) {
        item.enabled = from.enabled;
        item.importance = from.importance;
        item.timely = from.timely;
    }

    /**
     * 0关，1开
     */
    public LogPolicyBuilder setSwitch(int value) {
        // Any other value, such as 2 or -1, leaves the switch as it was.
        if (value == 0 || value == 1) {
            item.enabled = value == 1;
        }
        return this;
    }

    /**
     * 存储方式，见EventOptions
     */
    public LogPolicyBuilder setCacheStrategy(int importance) {
        if (importance >= 1 && importance <= 3) {
            item.importance = importance;
        }
        return this;
    }

    /**
     * 上传时机，见EventOptions
     */
    public LogPolicyBuilder setUploadStrategy(int timely) {
        if (timely >= 1 && timely <= 3) {
            item.timely = timely;
        }
        return this;
    }

    public ControlItem build() {
        // Returns a fresh copy, so further setter calls on this builder don't change items already
        // built.
        return new LogPolicyBuilder(item).item;
    }
}
