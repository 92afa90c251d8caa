package com.iflytek.readassistant.base.download;

/**
 * 延迟删除任务的参数
 */
final class DownloadTaskParams {
    // 下载id
    long taskId;

    // 下载状态
    int state;

    // 文件路径
    String filePath;

    // 下载地址
    String url;
}
