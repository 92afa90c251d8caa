package com.iflytek.common.lib.base.callback;

/**
 * 进行中的下载，可取消
 */
public interface DownloadCallback {

	void cancel();
}
