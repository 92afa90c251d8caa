/*
 * Runnable that ResultDelivery posts to a Handler so Callback.onResult receives a result and its
 * request id on that handler's thread.
 */
package com.iflytek.request;

import com.iflytek.common.lib.callback.Callback;

final class ResultDeliveryTask implements Runnable {
	final Callback listener;
	final Object result;
	final long requestId;

	ResultDeliveryTask(Callback listener, Object result, long requestId) {
		this.listener = listener;
		this.result = result;
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		listener.onResult(result, requestId);
	}
}
