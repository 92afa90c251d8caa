/*
 * Sends broadcasts for download state changes through the held Context, with one action string per
 * state. Each method that takes a task puts the DownloadInfo under the extra key
 * EXTRA_DOWNLOAD_INFO, which works because DownloadInfo is Serializable. The two methods for all
 * tasks send only the action. A receiver hears an event only if its filter names that exact action
 * string.
 */
package com.iflytek.readassistant.base.download.model;

import android.content.Context;
import android.content.Intent;

/**
 * Sends broadcasts about download state changes.
 */
public final class DownloadBroadcaster {

    private Context context;

    public DownloadBroadcaster(Context ctx) {
        context = ctx;
    }

    public final void broadcastWaiting(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.waiting");
        // The task goes in as a Serializable extra, so receivers get it back with
        // getSerializableExtra and a cast to DownloadInfo.
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    public final void broadcastPending(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.pending");
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    public final void broadcastStarted(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.started");
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    public final void broadcastRunning(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.running");
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    public final void broadcastStopped(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.stopped");
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    public final void broadcastFinished(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.finished");
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    public final void broadcastError(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.error");
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    public final void broadcastRemoved(DownloadInfo downloadInfo) {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.removed");
        intent.putExtra("EXTRA_DOWNLOAD_INFO", downloadInfo);
        context.sendBroadcast(intent);
    }

    /**
     * Carries no extra, so receivers learn only that the event happened, not which tasks it
     * affected.
     */
    public final void broadcastAllRemoved() {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.all.removed");
        context.sendBroadcast(intent);
    }
    
    /**
     * Like the all-removed event, this one carries only the action and no task details.
     */
    public final void broadcastAllStopped() {
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.download.all.stopped");
        context.sendBroadcast(intent);
    }
}
