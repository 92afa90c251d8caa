package com.iflytek.common.lib.request.http;

/**
 * HttpTask 的进度与结果回调，都在请求线程上调用
 */
public interface RequestCallback {

	void onResponseStart();

	void onResult(byte[] body, HttpTask task);

	void onError(String errorCode, String errorInfo, HttpTask task);

	void onRequestEnd();
}
