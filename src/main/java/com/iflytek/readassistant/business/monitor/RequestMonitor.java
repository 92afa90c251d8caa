/*
 * Tracks the timing and sizes of individual requests and feeds each finished record into the
 * monitor cache for upload. startRequest opens a record keyed by request id, and onRequestEnd and
 * onResponseStart stamp times on it while it is pending. reportSuccess or reportError closes the
 * record, removing it from the pending map and posting it to the handler. Upload times persist in
 * the "FLYSETTING" settings store; records are cached in request_monitor.log and sent to the
 * "minterface" interface.
 */
package com.iflytek.readassistant.business.monitor;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;

import java.util.UUID;

public final class RequestMonitor extends MonitorCacheBase {
    RequestMonitor() {
        super();
    }

    /**
     * Returns one shared instance, created when the holder class is first used.
     */
    public static RequestMonitor getInstance() {
        return RequestMonitorHolder.INSTANCE;
    }

    public final void startRequest(long requestId, String command, long requestSize) {
        RequestMonitorInfo info = new RequestMonitorInfo();
        info.setCommand(command);
        // Each record gets a random UUID as its text id, independent of the request id.
        info.setTextId(UUID.randomUUID().toString());
        info.setRequestStart(System.currentTimeMillis());
        info.setRequestSize(requestSize);
        // A second start with the same request id replaces the earlier pending record.
        pendingRequests.put(requestId, info);
    }

    public final void reportError(long requestId, String errorCode) {
        // Using remove makes closing a record one-shot: a second report for the same id finds
        // nothing and sends nothing.
        MonitorInfo info = pendingRequests.remove(requestId);
        if (info != null && info instanceof RequestMonitorInfo) {
            RequestMonitorInfo rInfo = (RequestMonitorInfo) info;
            if (rInfo != null) {
                Logger.debug("RequestMonitorHelper", "error monitor info got.");
                rInfo.setResponseEnd(System.currentTimeMillis());
                rInfo.setErrorCode(errorCode);
                sendMessage(1, rInfo);
            }
        }
    }

    public final void reportSuccess(long requestId, long responseSize) {
        MonitorInfo info = pendingRequests.remove(requestId);
        if (info != null && info instanceof RequestMonitorInfo) {
            RequestMonitorInfo rInfo = (RequestMonitorInfo) info;
            if (rInfo != null) {
                Logger.debug("RequestMonitorHelper", "success monitor info got.");
                rInfo.setResponseEnd(System.currentTimeMillis());
                // Success is recorded with error code "000000", matching the server's success
                // status.
                rInfo.setErrorCode("000000");
                rInfo.setResponseSize(responseSize);
                sendMessage(1, rInfo);
            }
        }
    }

    public final void onRequestEnd(long requestId) {
        long cur = System.currentTimeMillis();
        Logger.debug("RequestMonitorHelper", "onRequestEnd: " + cur);
        // Using get rather than remove keeps the record pending until a report closes it; an
        // unknown id is ignored.
        MonitorInfo info = pendingRequests.get(requestId);
        if (info != null && info instanceof RequestMonitorInfo) {
            RequestMonitorInfo rInfo = (RequestMonitorInfo) info;
            rInfo.setRequestEnd(cur);
        }
    }

    public final void onResponseStart(long requestId) {
        long cur = System.currentTimeMillis();
        Logger.debug("RequestMonitorHelper", "onResponseStart: " + cur);
        MonitorInfo info = pendingRequests.get(requestId);
        if (info != null && info instanceof RequestMonitorInfo) {
            RequestMonitorInfo rInfo = (RequestMonitorInfo) info;
            rInfo.setResponseStart(cur);
        }
    }

    /**
     * Asks the handler thread to write buffered records to the file without waiting for the buffer
     * to fill.
     */
    public final void requestFlush() {
        sendMessage(2, null);
    }

    @Override
    protected final String getTag() {
        return "RequestMonitorHelper";
    }

    @Override
    protected final String getFileName() {
        return "/request_monitor.log";
    }

    @Override
    protected final void setLastUploadTime(long time) {
        SettingsStore.get("FLYSETTING").putLong("last_upload_request_monitor_time",
                time);
    }

    @Override
    protected final void setNextUploadTime(long time) {
        SettingsStore.get("FLYSETTING").putLong("next_upload_request_monitor_time",
                time);
    }

    @Override
    protected final long getLastUploadTime() {
        // Returns -1 when no time has been stored; MonitorHandler treats -1 as no restriction for
        // the next-upload time.
        return SettingsStore.get("FLYSETTING").getLong(
                "last_upload_request_monitor_time", -1L);
    }

    @Override
    protected final long getNextUploadTime() {
        return SettingsStore.get("FLYSETTING").getLong(
                "next_upload_request_monitor_time", -1L);
    }

    @Override
    protected final String getInterfaceName() {
        return "minterface";
    }
}
