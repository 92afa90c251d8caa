/*
 * Turns download broadcasts into events on the DOWNLOAD channel of EventBusRegistry. Each known
 * action string maps to one of three things: a status change posted through DownloadEventPoster,
 * an error post that carries the info's own error code, or a bulk all-removed or all-stopped
 * event. The DownloadInfo is read from the EXTRA_DOWNLOAD_INFO serializable extra, and actions
 * that match no branch are ignored.
 */
package com.iflytek.readassistant.base.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.download.event.DownloadAllRemovedEvent;
import com.iflytek.readassistant.base.download.event.DownloadAllStoppedEvent;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 用于接受下载状态的广播，统一处理之后，
 * 通过{@link com.iflytek.readassistant.business.events.EventBusRegistry#getEventBus(EventChannel)}
 * 对外统一发送事件
 */
final class DownloadActionReceiver extends BroadcastReceiver {
    
    /**
     * Each broadcast posts at most one event. Every comparison calls equals on the constant
     * string, so a null action matches no branch and nothing is posted.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.d("DownloadController", "BroadcastReceiver onReceive, intent's action "
                + intent.getAction());
        if (intent != null) {
            String action = intent.getAction();
            
            Logger.d("DownloadController", "resolveIntent()| action= " + action);
            // The extra may be absent. In that case downloadInfo is null and the status-change
            // branches pass null on to postStateChange; only the error branch checks for null
            // first.
            DownloadInfo downloadInfo = (DownloadInfo) intent
                    .getSerializableExtra("EXTRA_DOWNLOAD_INFO");
            // The finished action maps to DownloadStatus.success, so listeners must check for
            // success rather than a status named finished.
            if ("com.iflytek.readassistant.lazyreader.download.waiting".equals(action)) {
                // 正在等待
                DownloadEventPoster.postStateChange(downloadInfo, DownloadStatus.waiting);
            } else if ("com.iflytek.readassistant.lazyreader.download.pending".equals(action)) {
                // 即将开始
                DownloadEventPoster.postStateChange(downloadInfo, DownloadStatus.pending);
            } else if ("com.iflytek.readassistant.lazyreader.download.started".equals(action)) {
                // 下载任务开始了
                DownloadEventPoster.postStateChange(downloadInfo, DownloadStatus.started);
            } else if ("com.iflytek.readassistant.lazyreader.download.running".equals(action)) {
                // 下载中
                DownloadEventPoster.postStateChange(downloadInfo, DownloadStatus.running);
            } else if ("com.iflytek.readassistant.lazyreader.download.stopped".equals(action)) {
                // 下载暂停
                DownloadEventPoster.postStateChange(downloadInfo, DownloadStatus.stopped);
            } else if ("com.iflytek.readassistant.lazyreader.download.removed".equals(action)) {
                // 下载删除
                DownloadEventPoster.postStateChange(downloadInfo, DownloadStatus.removed);
            } else if ("com.iflytek.readassistant.lazyreader.download.finished".equals(action)) {
                // 下载完成
                DownloadEventPoster.postStateChange(downloadInfo, DownloadStatus.success);
            } else if ("com.iflytek.readassistant.lazyreader.download.error".equals(action)) {
                // 下载错误
                if (null != downloadInfo) {
                    // The error code is read from the broadcast's own DownloadInfo, so the sender
                    // must set it on the info before broadcasting.
                    DownloadEventPoster.postError(downloadInfo, downloadInfo.getErrorCode());
                }
            } else if ("com.iflytek.readassistant.lazyreader.download.all.removed".equals(action)) {
                // 所有下载已删除
                DownloadAllRemovedEvent event = new DownloadAllRemovedEvent();
                // Bulk events carry no DownloadInfo and go straight to the bus instead of through
                // DownloadEventPoster.
                EventBusRegistry.getEventBus(EventChannel.DOWNLOAD).post(event);
            } else if ("com.iflytek.readassistant.lazyreader.download.all.stopped".equals(action)) {
                // The all-stopped action follows the same pattern and has no per-task payload.
                DownloadAllStoppedEvent event = new DownloadAllStoppedEvent();
                EventBusRegistry.getEventBus(EventChannel.DOWNLOAD).post(event);
            }
        }
    }
}
