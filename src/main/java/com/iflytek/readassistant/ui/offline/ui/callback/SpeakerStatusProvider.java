package com.iflytek.readassistant.ui.offline.ui.callback;

import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;

/**
 * 用于提供音色状态
 *
 */
public interface SpeakerStatusProvider {

    /**
     * 获取音色状态
     *
     * @param speaker 音色信息
     */
    int getSpeakerStatus(SpeakerInfo speaker);

    /**
     * 获取下载任务
     */
    DownloadInfo getDownloadTask(SpeakerInfo speaker);

}
