package com.iflytek.common.browser.listeners;

import com.iflytek.common.browser.WebViewEx;

/**
 * 监听WebPage加载过程中的动作
 * 
 */
public interface PageListener extends BrowserListener {
	/**
	 * 处理页面开始加载时间
	 * 
	 * @param view
	 * @param url
	 */
	void onPageStarted2(WebViewEx view, String url);

	/**
	 * onPageCommitVisible
	 * 
	 * @param url
	 */
	void onPageCommitVisible2(String url);
	
	/**
	 * 处理页面加载完成的事件
	 * 
	 * @param view
	 * @param url
	 */
	void onPageFinished2(WebViewEx view, String url);
}
