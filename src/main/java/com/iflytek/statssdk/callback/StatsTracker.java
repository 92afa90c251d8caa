package com.iflytek.statssdk.callback;

import android.content.Context;

import java.util.Map;

/**
 * 统计接口
 *
 */
public interface StatsTracker {

    /**
     * 注册SDK初始化回调接口
     */
    public void initialize(Context context, SdkMarker marker);

    /**
     * 设置通用参数，如渠道号，appid等
     *
     * @param params 通用参数MAP
     */
    public void trackParams(Map<String, String> params);

    /**
     * 统计接口
     *
     * @param type     类型
     * @param category 目录
     * @param label    标签
     * @param keyValue 键值对
     */
    public void trackEvent(String type, String category, String label, Map<String, String> keyValue);

    /**
     * 操作统计
     *
     * @param type 统计type
     */
    public void onRecord(String type);
}
