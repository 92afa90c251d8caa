/*
 * Single-method callback; implementations do their work in onAction when the behaviour fires.
 */
package com.iflytek.readassistant.ui.browser;

public interface BrowserAction {
    
	/**
	 * 行为触发时执行
	 */
	void onAction();
}
