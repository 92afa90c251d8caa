/*
 * Receives each request's outcome on the main thread, keyed by request id.
 */
package com.iflytek.readassistant.business.request;

/**
 * request的回调接口.
 */
public interface ResponseListener<T> {
    void onSuccess(long requestId, T data);

    void onError(long requestId, String error);
}
