/*
 * Adds the rest of a download's life to progress: onStart with total size, MIME type, path and
 * ETag, then onFinish or onError with a code.
 */
package com.iflytek.common.base.download.task;

import com.iflytek.common.base.download.listener.DownloadProgressListener;

/**
 * 下载的开始、进度、完成与出错
 */
public interface DownloadListener extends DownloadProgressListener {

	void onStart(long totalBytes, String mimeType, String filePath, String etag, DownloadTask task);

	void onFinish(String filePath, DownloadTask task);

	void onError(String filePath, String errorCode, DownloadTask task);
}
