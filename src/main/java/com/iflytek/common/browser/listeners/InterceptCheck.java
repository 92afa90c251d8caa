package com.iflytek.common.browser.listeners;

/**
 * 拦截消息定义，可以在自定义的listener中对拦截做出判断
 * 
 */
public interface InterceptCheck extends BrowserListener{
	
	/**
	 * 是否应该拦截
	 */
	boolean shouldIntercept();

}
