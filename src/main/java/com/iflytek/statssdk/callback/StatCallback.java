package com.iflytek.statssdk.callback;

import com.iflytek.statssdk.entity.policy.ControlItem;

/**
 * 统计、监测相关回调
 *
 */
public interface StatCallback {

    /**
     * 统计开始
     */
    public void onStatStart(String type);

    /**
     * 统计结果
     */
    public void onStatResult(String type, ControlItem configItem);

    /**
     * 统计失败
     */
    public void onStatFailed(String type);
}
