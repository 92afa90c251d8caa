/*
 * Immutable value pairing a storage group with the keep-original flag. Both are fixed at
 * construction, and no range check is applied to group.
 */
package com.iflytek.statssdk.entity.policy;

/**
 * 一种日志类型的存储分组和处理方式
 * <p>
 * group：1通用日志表，2按天合并的统计表(只记版本和渠道)，5监控日志表；keepOriginal为true时日志内容原样存储上传
 */
public final class ControlResult {
    private final int group;
    private final boolean keepOriginal;

    public ControlResult(int group, boolean keepOriginal) {
        this.group = group;
        this.keepOriginal = keepOriginal;
    }

    public int getGroup() {
        return group;
    }

    public boolean isKeepOriginal() {
        return keepOriginal;
    }
}
