/*
 * Listener reporting whether a module is ready or busy.
 */
package com.iflytek.common.browser.listeners;

/**
 * 判断模块状态
 * 
 */
public interface StateCheck extends BrowserListener {
	
	boolean isReady();

	/**
	 * 模块繁忙
	 */
	boolean isBusy();
	
}
