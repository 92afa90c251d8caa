package com.iflytek.readassistant.ui.browser;

/**
 * 浏览器入口类型
 */
public enum EntryType {
		/**
		 * Where the browser was opened from; stored with BrowserData.setEntry.
		 */
		DEFAULT, // 默认类型
		URL, // url类型
		ACTIVITY_URL // 活动链接类型
	}
