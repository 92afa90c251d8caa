/*
 * Plain holder whose package-private fields LogPolicyBuilder fills; code outside the package can
 * only read them.
 */
package com.iflytek.statssdk.entity.policy;

import com.iflytek.statssdk.config.EventOptions;

/**
 * 一个控制码的日志策略：开关、存储方式(importance)和上传时机(timely)，由LogPolicyBuilder创建
 */
public final class ControlItem {
    /**
     * Defaults follow EventOptions: enabled, mode 1, level 2.
     */
    boolean enabled = true;
    int importance = EventOptions.DEFAULT_MODE;
    int timely = EventOptions.DEFAULT_LEVEL;

    ControlItem() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getImportance() {
        return importance;
    }

    public int getUploadTrigger() {
        return timely;
    }
}
