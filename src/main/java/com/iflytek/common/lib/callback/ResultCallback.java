package com.iflytek.common.lib.callback;

/**
 * 只带结果的回调
 */
public interface ResultCallback<T> {

	void onResult(T result);
}
