package com.iflytek.readassistant.ui.offline.install.listener;

import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;

/**
 * 离线资源更新的监听器
 * 
 */
public interface OfflineResListener {

    /**
     * 对离线资源发起安装请求
     * 
     * @param speaker
     *            角色信息
     */
    void startInstall(SpeakerInfo speaker);

    /**
     * 对离线资源发起安装请求
     * 
     * @param speakerInfo
     *            角色信息
     * @param downloadInfo
     *            下载的任务对象
     */
    void startInstallTask(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * 使用已存在的资源直接进行安装
     * 
     * @param info
     *            角色信息
     * @param audioFilePath
     *            音频资源路径
     * @param resFilePath
     *            资源文件路径
     */
    void startInstallWithPaths(SpeakerInfo info, String audioFilePath, String resFilePath);

    /**
     * 对离线资源发起下载请求
     * 
     * @param speaker
     *            角色信息
     */
    void startDownload(SpeakerInfo speaker);

    /**
     * 对离线资源发起下载请求
     * 
     * @param speakerInfo
     *            角色信息
     * @param downloadInfo
     *            下载任务对象
     */
    void startDownloadTask(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * 取消角色的下载任务
     * 
     * @param speakerInfo
     *            角色信息
     */
    void cancelDownload(SpeakerInfo speakerInfo);

    /**
     * 取消角色的下载任务
     * 
     * @param speakerInfo
     *            角色信息
     * @param downloadInfo
     *            下载任务对象
     */
    void cancelDownloadTask(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * 删除角色的资源文件
     * 
     * @param info
     *            角色信息
     */
    void removeResource(SpeakerInfo info);

    /**
     * 删除指定的下载任务
     * 
     * @param speakerInfo
     *            下载任务对应的角色对象
     * @param downloadInfo
     *            下载任务对象
     */
    void removeResourceTask(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * 暂停指定的下载任务
     * 
     * @param speakerInfo
     *            下载任务对应的角色对象
     * @param downloadInfo
     *            下载任务对象
     */
    void pauseDownload(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * 停止指定的下载任务
     * 
     * @param speakerInfo
     *            下载任务对应的角色对象
     * @param downloadInfo
     *            下载任务对象
     */
    void stopDownload(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);

    /**
     * 删除指定的下载任务
     * 
     * @param speakerInfo
     *            下载任务对应的角色对象
     * @param downloadInfo
     *            下载任务对象
     */
    void deleteDownload(SpeakerInfo speakerInfo, DownloadInfo downloadInfo);
}
