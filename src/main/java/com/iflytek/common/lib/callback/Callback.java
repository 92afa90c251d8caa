package com.iflytek.common.lib.callback;

/**
 * 异步请求的回调：结果或错误，都带上请求的 id
 */
public interface Callback<T> {

	void onResult(T result, long requestId);

	void onError(String errorCode, String errorDesc, long requestId);
}
