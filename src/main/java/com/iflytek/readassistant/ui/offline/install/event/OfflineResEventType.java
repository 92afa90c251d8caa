/*
 * Integer codes for offline resource events. The first set counts from 1 to 11, and the second set
 * maps each download or install step onto one of them, so several steps share a value. For
 * example, DOWNLOAD, CANCEL_DOWNLOAD, INSTALL_TASK and DOWNLOAD_TASK all equal PREPARING (2). A
 * switch can hold cases for the first set only, because two case labels with the same value do not
 * compile.
 */
package com.iflytek.readassistant.ui.offline.install.event;

/**
 * 离线资源事件的类型。OfflineResInstallPresenter switches on the first set; InstallEventPoster
 * posts the second set, each one the value of the state it announces.
 */
public final class OfflineResEventType {

    public static final int FETCHING_URL = 1;
    public static final int PREPARING = 2;
    public static final int DOWNLOADING = 3;
    public static final int DOWNLOAD_DONE = 4;
    public static final int DOWNLOAD_CANCELED = 5;
    public static final int REMOVED = 6;
    public static final int DOWNLOAD_STOPPED = 7;
    public static final int SPEAKER_STOPPED = 8;
    public static final int INSTALLING = 9;
    public static final int INSTALL_DONE = 10;
    public static final int INSTALL_FAILED = 11;

    /** 获取资源地址之前 */
    public static final int INSTALL = FETCHING_URL;
    /** 资源地址已返回 */
    public static final int DOWNLOAD = PREPARING;
    /** 下载任务加入队列之前 */
    public static final int CANCEL_DOWNLOAD = PREPARING;
    /** 下载任务 waiting */
    public static final int INSTALL_TASK = PREPARING;
    /** 下载任务 pending */
    public static final int DOWNLOAD_TASK = PREPARING;
    /** 下载任务 started */
    public static final int CANCEL_DOWNLOAD_TASK = DOWNLOADING;
    /** 下载任务 running */
    public static final int REMOVE_RESOURCE_TASK = DOWNLOADING;
    /** 下载任务 stopped */
    public static final int PAUSE_DOWNLOAD = DOWNLOAD_STOPPED;
    /** 下载任务 removed */
    public static final int STOP_DOWNLOAD = REMOVED;
    /** 下载完成，开始解压安装 */
    public static final int DELETE_DOWNLOAD = INSTALLING;
    /** 解压成功 */
    public static final int REMOVE_RESOURCE = INSTALL_DONE;
    /** 安装失败 */
    public static final int ERROR = INSTALL_FAILED;

    private OfflineResEventType() {
    }
}
