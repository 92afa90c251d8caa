package com.iflytek.readassistant.base.download;

import com.iflytek.readassistant.base.download.model.DownloadInfo;

import java.util.Collection;

/**
 * 缓存下载管理队列
 */
public interface DownloadQueue {

    /**
     * 添加单个任务到的队列
     */
    void add(DownloadInfo downloadInfo);

    /**
     * 添加多个任务到的队列
     */
    void addAll(Collection<DownloadInfo> downloadInfos);

    /**
     * 根据id删除
     */
    void removeById(long downloadId);

    /**
     * 清空队列
     */
    void clear();

}
