/*
 * Process-wide singleton that moves every request outcome onto the Android main thread.
 * postResponse wraps the request and response in a ResponseDeliveryRunnable and posts it to a
 * Handler on the main Looper, so listener callbacks run there in posting order.
 */
package com.iflytek.readassistant.business.request;

import android.os.Handler;
import android.os.Looper;

public class ResponseDelivery {
    private static ResponseDelivery instance;

    private Handler mainHandler;


    private ResponseDelivery() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ResponseDelivery getInstance() {
        if (instance == null) {
            // Double-checked locking creates the single instance lazily on first use.
            synchronized (ResponseDelivery.class) {
                if (instance == null)
                    instance = new ResponseDelivery();
            }
        }
        return instance;
    }

    private final String TAG = "ExecutorDelivery";

    /**
     * Posts a response for a request.
     */
    @SuppressWarnings("unchecked")
    public final void postResponse(BaseRequest<?> request, Response<?> response) {
        mainHandler.post(new ResponseDeliveryRunnable(this, request, response));
    }
}
