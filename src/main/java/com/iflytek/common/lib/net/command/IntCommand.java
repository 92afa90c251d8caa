package com.iflytek.common.lib.net.command;

import com.iflytek.common.lib.net.api.CommandInterface;
import com.iflytek.common.lib.net.listener.CommandResultListener;
import com.iflytek.common.lib.request.http.HttpTask;
import com.iflytek.common.lib.request.http.RequestCallback;
import com.iflytek.common.lib.request.http.impl.HttpRequestImpl;

/**
 * 以整数类型标识的命令请求，经 HttpRequestImpl 发出 POST
 */
public final class IntCommand implements CommandInterface, RequestCallback {

	private final HttpRequestImpl task;
	private CommandResultListener listener;

	public IntCommand(long id, int type) {
		task = new HttpRequestImpl(id, type);
		task.setCallback(this);
	}

	public IntCommand(int type) {
		task = new HttpRequestImpl(type);
		task.setCallback(this);
	}

	@Override
	public long getId() {
		return task.getRequestId();
	}

	@Override
	public int getType() {
		return task.getType();
	}

	@Override
	public void setListener(CommandResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void send(String url, byte[] body) {
		task.post(url, body);
	}

	@Override
	public void onResponseStart() {
		if (listener != null) {
			listener.onResponseStart(this);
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
			listener.onRequestEnd(this);
		}
	}
}
