package com.iflytek.statssdk.callback;

import android.content.Context;

/**
 * 配置项初始化相关回调
 *
 */
public interface ConfigInitializer {

    /**
     * 初始化配置
     */
    public void initConfig(Context context, StatCallback callback);
}
