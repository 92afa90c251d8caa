/*
 * Carries one request's outcome from BaseRequest to ResponseDeliveryRunnable. success sets error
 * to 000000, which the runnable reads as the success marker, while failure keeps the given code
 * and leaves data null.
 */
package com.iflytek.readassistant.business.request;

/**
 * @param <T> The type of the parsed result
 */
public final class Response<T> {

    public long requestId;

    /**
     * Returns a successful response containing the parsed type.
     */
    public static <T> Response<T> success(long requestId, T result) {
        return new Response<T>(requestId, result);
    }

    /**
     * Returns a failed response containing the given error code.
     */
    public static <T> Response<T> failure(long requestId, String error) {
        // A failure built with 000000 would be delivered as a success, which is why
        // BaseRequest.onError rewrites that code.
        return new Response<T>(requestId, error);
    }


    public String error;

    /**
     * 返回的解析结果
     */
    public T data;

    private Response(long requestId, T data) {
        this.data = data;
        this.error = "000000";
        this.requestId = requestId;
    }

    private Response(long requestId, String error) {
        this.data = null;
        this.error = error;
        this.requestId = requestId;
    }
}
