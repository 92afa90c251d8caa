package com.iflytek.common.browser.listeners;

/**
 * 浏览器接口基类
 * 
 */
public interface BrowserListener {
	
	// Marker
	
}
