/*
 * Runs one speaker's install as a small state machine: resolve the download address from the
 * server, start a download, follow the download controller's status events, then unzip the
 * finished file on a worker thread. The address is cached in linkUrl, so a second install skips
 * the server request. The installing flag blocks overlapping installs; it is set on entry and
 * cleared when the flow ends through an address failure, a download error, stop, removal, or unzip
 * success or failure, so a caller may retry after any of them. The collaborating callbacks read
 * and write the package-private fields directly.
 */
package com.iflytek.readassistant.ui.offline.install;

import com.iflytek.common.lib.thread.ThreadUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.download.DownloadController;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.base.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.net.request.ResultCallback;
import com.iflytek.readassistant.business.remote.ResInfoRequest;
import com.iflytek.readassistant.ui.offline.install.listener.OfflineResListener;

/**
 * 安装帮助类
 */
public final class OfflineResItemInstallHelper {

    /**
     * Set by ResInfoCallback; empty until the first successful lookup and kept afterwards, and it
     * is also what ties incoming download events to this helper.
     */
    String linkUrl;

    /**
     * The speaker of the running install, read by the callbacks when they report progress.
     */
    SpeakerInfo currentRes;

    OfflineResListener listener;

    /**
     * True from install until the flow ends; while true, further install calls are ignored.
     */
    boolean installing = false;

    /**
     * Last download info seen for this helper's address, preferred over a controller lookup.
     */
    private DownloadInfo downloadItem;

    private ResultCallback<XmlDocument> resInfoCallback = new ResInfoCallback(this);

    private InstallCallback callback;

    OfflineResItemInstallHelper() {
        // Registering here means download status events reach onEventMainThread even before the
        // first install call.
        EventBusRegistry.register(this, EventChannel.DOWNLOAD);
        this.callback = new InstallCallback();
    }

    public final void setListener(OfflineResListener listener) {
        this.listener = listener;
    }

    final void install(SpeakerInfo speakerInfo) {
        if (installing) {
            // 安装中，不处理
            Logger.error("OfflineResItemInstallHelper", "installResource()| is running");
            return;
        }
        currentRes = speakerInfo;
        installing = true;
        // With no cached address the server is asked first and ResInfoCallback starts the
        // download; with one, the download starts at once.
        if (CommonUtils.isCharSequenceEmpty(linkUrl)) {
            // 获取资源下载地址
            if (listener != null) {
                listener.startInstall(speakerInfo);
            }
            ResInfoRequest request = new ResInfoRequest();
            request.setCallback(resInfoCallback);
            request.start();
        } else {
            startDownload();
        }
    }

    public final DownloadInfo getDownloadItem() {
        String url = linkUrl;
        // Without an address there is nothing to match, so null is returned even when a download
        // info was cached earlier.
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        if (downloadItem != null) {
            return downloadItem;
        }
        // Falls back to the controller's task for this address when no status event has been seen
        // yet.
        return DownloadController.getInstance().queryTask(url);
    }

    public final void onEventMainThread(DownloadStatusChangedEvent event) {
        SpeakerInfo speakerInfo;
        DownloadStatus downloadStatus = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();
        Logger.error("OfflineResItemInstallHelper", "onEventMainThread()| downloadStatus = "
                + downloadStatus + " errorCode = " + errorCode);
        // Events missing a status or download info are dropped.
        if (downloadStatus == null || downloadInfo == null) {
            Logger.error("OfflineResItemInstallHelper", "onEventMainThread()| event not legal");
            return;
        }
        // Only events whose download URL equals this helper's address are handled, since each
        // registered helper sees the events posted on the download channel.
        String siteAddress = linkUrl;
        if (CommonUtils.isCharSequenceEmpty(siteAddress)) {
            Logger.error("OfflineResItemInstallHelper", "onEventMainThread()| download url is null");
        } else if (!siteAddress.equals(downloadInfo.getUrl())) {
            Logger.error("OfflineResItemInstallHelper", "onEventMainThread()| download event not for "
                    + "this offline res");
        } else {
            // Remember the latest info so getDownloadItem can answer without asking the
            // controller.
            downloadItem = downloadInfo;
            speakerInfo = currentRes;
            switch (downloadStatus) {
                case error:
                    // Error code 907 is handled like success: the file at the download's path is
                    // unzipped.
                    if ("907".equals(errorCode)) {
                        if (listener != null) {
                            listener.deleteDownload(speakerInfo, downloadInfo);
                        }
                        unzipResource(downloadInfo.getFilePath());
                        return;
                    } else if ("901".equals(errorCode)) {
                        // Code 901 resumes the same URL and leaves installing set, so the install
                        // carries on.
                        DownloadController.getInstance().resumeDownload(downloadInfo.getUrl());
                        return;
                    } else {
                        // Any other error ends the install and reports the code with a
                        // download-error message.
                        if (listener != null) {
                            listener.startInstallWithPaths(speakerInfo, errorCode, "下载出错");
                        }
                        installing = false;
                        return;
                    }
                // Pending, running, started and waiting only forward progress; installing stays
                // set.
                case pending:
                    if (listener != null) {
                        listener.startDownloadTask(speakerInfo, downloadInfo);
                    }
                    return;
                case running:
                    if (listener != null) {
                        listener.removeResourceTask(speakerInfo, downloadInfo);
                    }
                    return;
                case stopped:
                    if (listener != null) {
                        listener.pauseDownload(speakerInfo, downloadInfo);
                    }
                    // Stopped and removed end the install, so a later install call restarts the
                    // download from the cached address.
                    installing = false;
                    return;
                case started:
                    if (listener != null) {
                        listener.cancelDownloadTask(speakerInfo, downloadInfo);
                    }
                    return;
                case removed:
                    if (listener != null) {
                        listener.stopDownload(speakerInfo, downloadInfo);
                    }
                    installing = false;
                    return;
                case success:
                    if (listener != null) {
                        listener.deleteDownload(speakerInfo, downloadInfo);
                    }
                    // Success reports first and then unzips; installing is cleared by
                    // UnzipCallback once unzipping finishes.
                    unzipResource(downloadInfo.getFilePath());
                    return;
                case waiting:
                    if (listener != null) {
                        listener.startInstallTask(speakerInfo, downloadInfo);
                    }
                    return;
                // Statuses not listed above are ignored.
                default:
                    return;
            }
        }
    }

    final void startDownload() {
        SpeakerInfo speakerInfo = currentRes;
        // Announces the download through the listener before handing it to the controller.
        if (listener != null) {
            listener.cancelDownload(speakerInfo);
        }

        // The title joins a fixed label with the speaker's nickname, so currentRes must already be
        // set, which install does before either path reaches this method.
        DownloadInfo downloadInfo = DownloadInfo.create()
                .setUrl(linkUrl).setTitle("离线语音资源_" + speakerInfo.getNickName())
                .setType(0);
        DownloadController downloadController = DownloadController.getInstance();
        downloadController.startDownload(downloadInfo);
    }

    private void unzipResource(String zipPath) {
        // The unzip runs on the shared executor; UnzipTask posts its result back through the main
        // handler, where UnzipCallback clears installing.
        InstallCallback callback = this.callback;
        UnzipCallback unzipCallback = new UnzipCallback(this);
        ThreadUtils.executor.execute(new UnzipTask(callback, zipPath, unzipCallback));
    }
}
