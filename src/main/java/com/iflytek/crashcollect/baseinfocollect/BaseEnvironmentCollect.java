/*
 * Fills a crash record with device, app, thread and log context, and builds heartbeat snapshots.
 */
package com.iflytek.crashcollect.baseinfocollect;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * 基础环境信息采集
 */
public interface BaseEnvironmentCollect {

    /**
     * 补全崩溃发生时的设备、应用、线程和自定义日志信息
     */
    void fillBasicCrashInfo(CrashInfo crash);

    HeartbeatInfo makeHeartbeat();
}
