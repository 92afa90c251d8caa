/*
 * Progress callback for a download: bytes received so far and the integer percent of the total,
 * with the task reporting it.
 */
package com.iflytek.common.base.download.listener;

import com.iflytek.common.base.download.task.DownloadTask;

/**
 * 下载进度：已下载字节数与百分比
 */
public interface DownloadProgressListener {

	void onProgress(long currentBytes, int percent, DownloadTask task);
}
