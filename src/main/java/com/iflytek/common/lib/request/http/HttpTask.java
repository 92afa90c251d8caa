package com.iflytek.common.lib.request.http;

import java.util.Map;

/**
 * 一次 HTTP 请求
 */
public interface HttpTask {

	long getRequestId();

	int getType();

	void setCallback(RequestCallback callback);

	void setHeaders(Map<String, String> headers);

	void get(String url);

	void post(String url, byte[] data);
}
