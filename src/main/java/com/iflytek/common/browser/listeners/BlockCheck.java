package com.iflytek.common.browser.listeners;

/**
 * 判断是否应该阻止加载
 * 
 */
public interface BlockCheck extends BrowserListener {
	
	/**
	 * 是否阻止
	 */
	boolean shouldBlock();

}
