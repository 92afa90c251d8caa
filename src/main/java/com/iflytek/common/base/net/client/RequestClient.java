/*
 * Adapts an HttpRequestImpl to RequestListener: the constructor registers this object as the
 * task's callback, setPostData stores the URL and body, and execute hands them to the task's post.
 * Each RequestCallback event is forwarded with this client in place of the HttpTask, and is
 * dropped when no listener is set.
 */
package com.iflytek.common.base.net.client;

import com.iflytek.common.base.net.listener.RequestListener;
import com.iflytek.common.lib.request.http.HttpTask;
import com.iflytek.common.lib.request.http.RequestCallback;
import com.iflytek.common.lib.request.http.impl.HttpRequestImpl;

/**
 * 发送一次 POST 的客户端：setPostData 后 execute，经 RequestListener 回报（onStart 在响应开始时）
 */
public class RequestClient implements RequestCallback {

	private final HttpRequestImpl task;
	private RequestListener listener;
	private String url;
	private byte[] postData;

	public RequestClient(int type) {
		task = new HttpRequestImpl(type);
		task.setCallback(this);
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stored; nothing is sent until execute, and a second call before it replaces the first
	 * URL and body.
	 */
	public void setPostData(String url, byte[] data) {
		this.url = url;
		this.postData = data;
	}

	/**
	 * 发出请求，返回请求 id
	 */
	public long execute() {
		task.post(url, postData);
		// The id is read after post, so it is the one for the request just sent.
		return task.getRequestId();
	}

	public long getRequestId() {
		return task.getRequestId();
	}

	@Override
	public void onResponseStart() {
		if (listener != null) {
			listener.onStart(this);
		}
	}

	@Override
	public void onResult(byte[] body, HttpTask httpTask) {
		if (listener != null) {
			listener.onResult(body, this);
		}
	}

	@Override
	public void onError(String errorCode, String errorInfo, HttpTask httpTask) {
		if (listener != null) {
			listener.onError(errorCode, errorInfo, this);
		}
	}

	@Override
	public void onRequestEnd() {
		if (listener != null) {
			listener.onFinish(this);
		}
	}
}
