/*
 * Receives either the reply XML text or an error code, each with the request id and the caller's
 * type.
 */
package com.iflytek.readassistant.business.http;

/**
 * 业务请求（XML）结果回调
 */
public interface HttpResultListener {

    /**
     * @param result 响应的 XML 文本
     * @param id     请求 id
     * @param type   请求类型
     */
    void onResult(String result, long id, int type);

    void onError(String errorCode, long id, int type);
}
