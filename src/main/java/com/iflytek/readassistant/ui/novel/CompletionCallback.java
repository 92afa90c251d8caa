package com.iflytek.readassistant.ui.novel;

/**
 * 完成后回调
 */
public interface CompletionCallback
{
	/**
	 * 完成
	 */
	void onComplete();
}
