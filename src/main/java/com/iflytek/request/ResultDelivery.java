/*
 * Chooses the thread on which a request's Callback runs. After setRunOnMainThread2, results and
 * errors are posted as ResultDeliveryTask or ErrorDeliveryTask to EventBus2's main or worker
 * Handler. Before that call the handler is null, and the callback runs synchronously on the
 * calling thread. A null listener means the outcome is only logged and dropped.
 */
package com.iflytek.request;

import android.os.Handler;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;

public final class ResultDelivery<Result> {
	private Handler handler = null;

	/**
	 * 结果响应是否运行在主线程
	 * 
	 * @param runOnMainThread
	 */
	public final void setRunOnMainThread2(boolean runOnMainThread) {
		if (runOnMainThread) {
			handler = EventBus2.getMainHandler();
		} else {
			handler = EventBus2.getWorkerHandler();
		}
	}

	public final void deliverError(Callback<Result> listener,
			String errorCode, String errorDetail, long requestId) {
		if (listener == null) {
			Logger.debug("ResultDelivery", "deliveryError()| listener is null, " + "errorCode= " + errorCode + "requestId= " + requestId);
			return;
		}

		if (handler == null) {
			Logger.debug("ResultDelivery", "deliveryError()| setRunOnMainThread() not called");
			listener.onError(errorCode, errorDetail, requestId);
			return;
		}

		// post returns at once, so deliverError can return before onError has run.
		handler.post(new ErrorDeliveryTask(listener, errorCode, errorDetail,
				requestId));
	}

	public final void deliverResult(Callback<Result> listener,
			Result result, long requestId) {
		if (listener == null) {
			Logger.debug("ResultDelivery", "deliveryResult()| listener is null, result= " + result + "requestId= " + requestId);
			return;
		}

		if (handler == null) {
			Logger.debug("ResultDelivery", "deliveryResult()| setRunOnMainThread() not called");
			listener.onResult(result, requestId);
			return;
		}

		handler.post(new ResultDeliveryTask(listener, result, requestId));
	}
}
