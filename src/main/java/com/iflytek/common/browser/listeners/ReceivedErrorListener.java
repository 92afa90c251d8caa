package com.iflytek.common.browser.listeners;

import com.iflytek.common.browser.WebViewEx;

/**
 * 收到错误通知
 * 
 */
public interface ReceivedErrorListener extends BrowserListener {
	/**
	 * 收到错误的消息
	 */
	void onReceivedError2(WebViewEx view);
}
