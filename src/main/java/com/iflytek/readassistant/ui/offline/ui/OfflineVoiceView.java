package com.iflytek.readassistant.ui.offline.ui;

import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;

/**
 * “离线下载”的View接口
 * 
 */
public interface OfflineVoiceView extends PresenterView {

    /**
     * 角色准备下载
     */
    void onSpeakerPreparing(SpeakerInfo info);

    /**
     * 角色安装失败，可根据errorCode显示错误信息
     */
    void onSpeakerInstallFailed(SpeakerInfo info, String errorCode);

    /**
     * 角色下载中
     */
    void onSpeakerDownloading(SpeakerInfo info);

    /**
     * 角色下载完成
     */
    void onSpeakerDownloadDone(SpeakerInfo info);

    /**
     * 角色下载取消
     */
    void onSpeakerDownloadCanceled(SpeakerInfo info);

    /**
     * 角色停止
     */
    void onSpeakerStopped(SpeakerInfo info);

    /**
     * 下载停止
     */
    void onSpeakerDownloadStopped(SpeakerInfo info);

    /**
     * 角色删除
     */
    void onSpeakerRemoved(SpeakerInfo info);

    /**
     * 安装中
     */
    void onSpeakerInstalling(SpeakerInfo info);

    /**
     * 引擎安装完成
     */
    void onEngineInstalled();

}
