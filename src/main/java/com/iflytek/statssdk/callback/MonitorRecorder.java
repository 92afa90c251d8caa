/*
 * Contract for recording network-monitoring data: request durations with a state code, prebuilt
 * InterfaceMonitorLog entries, anonymous-login responses and upload results, plus an enable switch
 * read back through isEnabled.
 */
package com.iflytek.statssdk.callback;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginResponse;
import com.iflytek.statssdk.upload.LogResult;

public interface MonitorRecorder {
    /**
     * 统计http请求
     */
    void recordTiming(long duration, int state);

    /**
     * 记录封装好的InterfaceMonitorLog
     *
     * @param log log已经封装好的InterfaceMonitorLog
     */
    void recordMonitorLog(InterfaceMonitorLog log);

    /**
     * 统计匿名登录
     */
    void recordHeader(AnonLoginResponse entity);

    /**
     * 统计接口调用返回
     */
    void recordData(LogResult entity);

    void setEnabled(boolean enable);

    boolean isEnabled();
}
