/*
 * Runs on the main thread to hand one Response to its request's listener. It drops the delivery
 * when either reference is null or when the request reports itself canceled at run time. Otherwise
 * it chooses notifySuccess or notifyError from the error code.
 */
package com.iflytek.readassistant.business.request;

import com.iflytek.common.core.util.Logger;

@SuppressWarnings({
        "unchecked", "rawtypes"
})
final class ResponseDeliveryRunnable implements Runnable {

    private final Response mResponse;

    private final BaseRequest mRequest;

    final ResponseDelivery mDelivery;

    public ResponseDeliveryRunnable(ResponseDelivery delivery, BaseRequest request, Response response) {
        mDelivery = delivery;
        mRequest = request;
        mResponse = response;
    }

    @Override
    public final void run() {
        Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run");
        if (mRequest == null || mResponse == null) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | mRequest or mResponse is null");
            return;
        }

        if (mRequest.isCanceled()) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | it's canceled, return");
            return;
        }

        // 根据当前返回的error code判断最终回调成功还是失败的回调
        if ("000000".equals(mResponse.error)) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver succes");
            mRequest.notifySuccess(mResponse.requestId, mResponse.data);
        } else {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver error");
            mRequest.notifyError(mResponse.requestId, mResponse.error);
        }
    }
}
