package com.iflytek.common.browser.listeners;

/**
 * 监听进度变化
 * 
 */
public interface ProgressListener extends BrowserListener {
	/**
	 * 处理进度变化
	 * 
	 * @param progress
	 */
	void onProgressChanged(int progress);
}
