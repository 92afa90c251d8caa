/*
 * Receives a RequestClient's events: response start, the body or an error code with detail, and
 * the end, each with that client.
 */
package com.iflytek.common.base.net.listener;

import com.iflytek.common.base.net.client.RequestClient;

/**
 * RequestClient 的进度与结果
 */
public interface RequestListener {

	void onStart(RequestClient client);

	void onResult(byte[] body, RequestClient client);

	void onError(String errCode, String errDetail, RequestClient client);

	void onFinish(RequestClient client);
}
