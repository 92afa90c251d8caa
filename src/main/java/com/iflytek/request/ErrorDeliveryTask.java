/*
 * Runnable that ResultDelivery posts to a Handler so a Callback's onError receives the error code,
 * detail and request id on that handler's thread.
 */
package com.iflytek.request;

import com.iflytek.common.lib.callback.Callback;

final class ErrorDeliveryTask implements Runnable {
	final Callback listener;
	final String errorCode;
	final String errorDetail;
	final long requestId;

	ErrorDeliveryTask(Callback listener, String errorCode,
			String errorDetail, long requestId) {
		this.listener = listener;
		this.errorCode = errorCode;
		this.errorDetail = errorDetail;
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		listener.onError(errorCode, errorDetail, requestId);
	}
}
