package com.iflytek.readassistant.ui.browser;

/**
 * 显示标志
 */
public enum ShowFlag {

	/**
	 * 有，需要回调监听
	 */
	FLAG_SHOW_WITH_ACTION,
	
	/**
	 * 有，无需回调监听
	 */
	FLAG_SHOW_WITHOUT_ACTION,
	
	/**
	 * 没有
	 */
	FLAG_NOT_SHOW
	
	
}
