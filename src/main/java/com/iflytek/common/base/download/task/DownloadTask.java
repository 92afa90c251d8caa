/*
 * Contract of one download job: an id and type fixed by its creator, a listener for progress and
 * results, and start taking the target and resume settings.
 */
package com.iflytek.common.base.download.task;

import com.iflytek.common.lib.base.callback.DownloadCallback;

/**
 * 一个下载任务
 */
public interface DownloadTask extends DownloadCallback {

	long getId();

	int getType();

	void setListener(DownloadListener listener);

	/**
	 * @param url 下载地址
	 * @param filePath 目标文件，为空时存到 dirPath 下、用地址中的文件名
	 * @param dirPath 目标目录
	 * @param cover 目标已存在时是否覆盖（否则另取一个不重名的文件名）
	 * @param etag 上次下载得到的 ETag，有未完成的临时文件时据此续传
	 */
	void start(String url, String filePath, String dirPath, boolean cover, String etag);
}
