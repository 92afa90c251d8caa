/*
 * Picks the crash helper by channel: channels in allowedChannels get CrashCollectHelper, and every
 * other channel gets BuglyHelper.
 */
package com.iflytek.readassistant.business.crash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 崩溃统计工具辅助类工厂，负责根据渠道号动态切换
 */
public final class CrashHelperFactory {
    /**
     * 使用CrashCollect统计的渠道号列表，其余渠道使用bugly
     */
    private static List<String> allowedChannels = new ArrayList<String>(Arrays.asList("77010001"));

    /**
     * 创建崩溃统计工具辅助类
     *
     * @return 崩溃统计工具辅助类
     */
    public static CrashHelper createHelper() {
        // The channel is a fixed value that is not in the list, so this returns BuglyHelper.
        String channelId = "97010010";
        return allowedChannels.contains(channelId) ? new CrashCollectHelper() : new BuglyHelper();
    }
}
