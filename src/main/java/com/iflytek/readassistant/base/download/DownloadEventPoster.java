/*
 * Builds DownloadStatusChangedEvent objects and posts them on the DOWNLOAD channel of
 * EventBusRegistry, giving the receiver and other callers one place to report status changes and
 * errors.
 */
package com.iflytek.readassistant.base.download;

import com.iflytek.readassistant.base.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 下载事件发送器
 */
public final class DownloadEventPoster {
    
    public static void postStateChange(DownloadInfo downloadTask, DownloadStatus state) {
        DownloadStatusChangedEvent downloadEvent = new DownloadStatusChangedEvent(downloadTask,
                state);
        EventBusRegistry.getEventBus(EventChannel.DOWNLOAD).post(downloadEvent);
    }
    
    /**
     * Unlike postStateChange, this method dereferences downloadTask, so the task must not be null;
     * the receiver checks for null before calling it.
     */
    public static void postError(DownloadInfo downloadTask, String errorCode) {
        DownloadStatusChangedEvent downloadEvent =
                new DownloadStatusChangedEvent(downloadTask, DownloadStatus.error);
        // Also sets the task's own status to error, so listeners that read the info's status see
        // the same value as the event.
        downloadTask.setStatus(DownloadStatus.error);
        downloadEvent.setErrorCode(errorCode);
        EventBusRegistry.getEventBus(EventChannel.DOWNLOAD).post(downloadEvent);
    }
}
