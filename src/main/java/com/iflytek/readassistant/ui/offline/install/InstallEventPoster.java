/*
 * Turns each listener call from the install helpers into one event on the OFFLINE_RES bus channel,
 * so UI code can follow a speaker's install without holding a helper. Calls carrying only a
 * speaker post a plain OfflineResEvent, calls that also carry download info post an
 * OfflineResDownloadEvent, and startInstallWithPaths posts an error event with a code and
 * description. Subscribers should key on the event type constant each method posts, listed below
 * by the helper state that triggers it.
 */
package com.iflytek.readassistant.ui.offline.install;

import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.offline.install.event.OfflineResDownloadEvent;
import com.iflytek.readassistant.ui.offline.install.event.OfflineResErrorEvent;
import com.iflytek.readassistant.ui.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.ui.offline.install.event.OfflineResEventType;
import com.iflytek.readassistant.ui.offline.install.listener.OfflineResListener;

/**
 * 发送事件的安装监听器
 */
final class InstallEventPoster implements OfflineResListener {

    final OfflineResInstallManager manager;

    InstallEventPoster(OfflineResInstallManager manager) {
        this.manager = manager;
    }

    /**
     * The failure path: the speaker is null when the manager rejects a null argument, and the
     * ERROR event carries the given code and description.
     */
    @Override
    public final void startInstallWithPaths(SpeakerInfo speaker, String paramErrorCode, String errorDescription) {
        OfflineResErrorEvent event = new OfflineResErrorEvent(speaker, OfflineResEventType.ERROR);
        event.setErrorInfo(paramErrorCode, errorDescription);
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES).post(event);
    }

    /**
     * Posted by the helper just before it requests the resource address from the server.
     */
    @Override
    public final void startInstall(SpeakerInfo speaker) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResEvent(speaker, OfflineResEventType.INSTALL));
    }

    /**
     * Posted by ResInfoCallback as soon as the address request returns successfully, before the
     * reply is parsed.
     */
    @Override
    public final void startDownload(SpeakerInfo speaker) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResEvent(speaker, OfflineResEventType.DOWNLOAD));
    }

    /**
     * Posted by the helper's startDownload right before the download controller is asked to start
     * the file download.
     */
    @Override
    public final void cancelDownload(SpeakerInfo speaker) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResEvent(speaker, OfflineResEventType.CANCEL_DOWNLOAD));
    }

    /**
     * Sent when the download controller reports the waiting status.
     */
    @Override
    public final void startInstallTask(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResDownloadEvent(speaker, downloadInfo, OfflineResEventType.INSTALL_TASK));
    }

    /**
     * Sent when the download controller reports the pending status.
     */
    @Override
    public final void startDownloadTask(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResDownloadEvent(speaker, downloadInfo, OfflineResEventType.DOWNLOAD_TASK));
    }

    /**
     * Sent when the download controller reports the started status.
     */
    @Override
    public final void cancelDownloadTask(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResDownloadEvent(speaker, downloadInfo, OfflineResEventType.CANCEL_DOWNLOAD_TASK));
    }

    /**
     * Sent when the download controller reports the running status.
     */
    @Override
    public final void removeResourceTask(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResDownloadEvent(speaker, downloadInfo, OfflineResEventType.REMOVE_RESOURCE_TASK));
    }

    /**
     * Sent for the stopped status, after which the helper accepts a new install call.
     */
    @Override
    public final void pauseDownload(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResDownloadEvent(speaker, downloadInfo, OfflineResEventType.PAUSE_DOWNLOAD));
    }

    /**
     * Sent for the removed status, after which the helper also accepts a new install call.
     */
    @Override
    public final void stopDownload(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResDownloadEvent(speaker, downloadInfo, OfflineResEventType.STOP_DOWNLOAD));
    }

    /**
     * Sent when a download succeeds or ends with error code 907, just before unzipping starts.
     */
    @Override
    public final void deleteDownload(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResDownloadEvent(speaker, downloadInfo, OfflineResEventType.DELETE_DOWNLOAD));
    }

    /**
     * Sent when unzipping succeeds, as the last step of a completed install.
     */
    @Override
    public final void removeResource(SpeakerInfo speaker) {
        EventBusRegistry.getEventBus(EventChannel.OFFLINE_RES)
                .post(new OfflineResEvent(speaker, OfflineResEventType.REMOVE_RESOURCE));
    }
}
