package com.iflytek.readassistant.business.crash;

import android.content.Context;

/**
 * 崩溃日志收集工具辅助类
 */
public interface CrashHelper {
    /**
     * 初始化日志收集工具类
     *
     * @param context Application上下文
     */
    void init(Context context);

    /**
     * 设置用户id
     *
     * @param userId 用户id
     */
    void setUserId(String userId);
}
