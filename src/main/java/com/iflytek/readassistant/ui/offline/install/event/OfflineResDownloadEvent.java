/*
 * An offline resource event that also carries the speaker's download task; the constructor stores
 * the task, and no getter for it is declared here.
 */
package com.iflytek.readassistant.ui.offline.install.event;

import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;

/**
 * 离线资源下载事件的类
 * 
 */
public final class OfflineResDownloadEvent extends OfflineResEvent {

    private DownloadInfo downloadTask;

    public OfflineResDownloadEvent(SpeakerInfo speaker, DownloadInfo downloadTask, int status) {
        super(speaker, status);

        this.downloadTask = downloadTask;
    }
}
