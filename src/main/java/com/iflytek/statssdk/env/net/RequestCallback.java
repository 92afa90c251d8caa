/*
 * Reports the stages of one NetRequest; onPrepare runs on the thread calling send, and the others
 * run on the executor thread.
 */
package com.iflytek.statssdk.env.net;

/**
 * 请求各阶段的回调，依次为onPrepare、onStart、onDispatch、onSent、onComplete、onResponse；
 * 出错时以onErrorResponse结束
 */
public interface RequestCallback {

    /**
     * 请求入队前
     */
    void onPrepare(NetRequest request);

    /**
     * 开始连接
     */
    void onStart(NetRequest request);

    /**
     * 连接已建立
     */
    void onDispatch(NetRequest request);

    /**
     * 请求数据已发出
     */
    void onSent(NetRequest request);

    /**
     * 响应已收完
     */
    void onComplete(NetRequest request, String localIp);

    /**
     * Receives the full body only for HTTP 200, after onComplete; an exception thrown here comes
     * back through onErrorResponse.
     */
    void onResponse(NetRequest request, byte[] data);

    /**
     * @param errorCode HTTP状态码，网络异常时为-1
     * @param subcode   1 HTTP错误，2 网络异常
     */
    void onErrorResponse(NetRequest request, int errorCode, int subcode, String errorMessage);
}
