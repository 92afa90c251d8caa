package com.iflytek.common.browser.listeners;

/**
 * 监听接收到页面标题
 * 
 */
public interface TitleListener extends BrowserListener {

	/**
	 * 接收标题
	 * 
	 * @param title
	 */
	void onTitleReceived(String title);
}
