/*
 * Starts the update package download through DownloadController and reacts to that download's
 * status events on the DOWNLOAD channel. Only the most recently started address is tracked. Events
 * are matched against it by address, and a finished or particular failed download is handed to the
 * system package installer via an ACTION_VIEW intent.
 */
package com.iflytek.readassistant.business.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.download.DownloadController;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.base.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * Apk下载任务管理
 */

public final class VersionDownloadHandler{

    /**
     * Address of the most recent startDownload; a new call overwrites it, so events for an earlier
     * download are then ignored.
     */
    private String downloadUrl;

    private Context context;

    /**
     * 构造函数
     * @param context Context
     */
    public VersionDownloadHandler(Context context) {
        this.context = context;
        // Registration happens in the constructor, so the handler receives download events for as
        // long as this object exists.
        EventBusRegistry.register(this, EventChannel.DOWNLOAD);
    }

    /**
     * 开启下载
     * @param downloadUrl String
     */
    public final void startDownload(String downloadUrl) {
        this.downloadUrl = downloadUrl;

        // The request is tagged with a fixed title and type before being handed to the shared
        // controller.
        DownloadInfo task = DownloadInfo.create().setUrl(this.downloadUrl)
                .setTitle("版本更新").setType(1);
        DownloadController.getInstance().startDownload(task);
    }

    /**
     * Handles every DownloadStatusChangedEvent on the channel, not just this handler's, so it
     * filters before acting.
     */
    public final void onEventMainThread(DownloadStatusChangedEvent event) {
        DownloadStatus status = event.getStatus();
        DownloadInfo info = event.getDownloadInfo();
        String errID = event.getErrorCode();
        if (status == null || info == null) {
            Logger.debug("VersionDownloadHandler", "onEventMainThread()| event not legal");
            return;
        }

        // Before any startDownload call, every event is dropped.
        if(CommonUtils.isCharSequenceEmpty(downloadUrl)) {
            Logger.debug("VersionDownloadHandler", "onEventMainThread()| download url is null");
            return;
        }

        // Events for other downloads are skipped by comparing their address with the one this
        // handler started.
        if(!downloadUrl.equals(info.getUrl())) {
            Logger.debug("VersionDownloadHandler", "onEventMainThread()| download event not for offline");
            return;
        }

        switch (status) {
            case success:
                installApk(info.getFilePath());
                break;
            case error:
                // Error "901" is deliberately ignored, while error "907" still tries to install
                // the file at the reported path; all other errors and statuses do nothing.
                if ("901".equals(errID)) {
                    // 不做处理
                } else if("907".equals(errID)) {
                    installApk(info.getFilePath());
                }

                break;
            default:
                break;
        }
    }

    /**
     * 版本安装
     * @param apk apk文件路径
     */
    private void installApk(String apk) {
        // An empty path does nothing, so no intent is fired without a file.
        if (!TextUtils.isEmpty(apk)) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the context may not be an Activity, and Android rejects
            // startActivity from such a context without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apk), "application/vnd.android.package-archive");
            // A failure to launch the installer is only logged; no event is posted.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.warn("VersionDownloadHandler", "installApplication() error!", e);
            }
        }
    }
}
