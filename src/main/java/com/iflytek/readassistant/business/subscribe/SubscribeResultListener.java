/*
 * Callback for one subscribe request: a converted SubscribeInfo on success, or an error code
 * string on failure.
 */
package com.iflytek.readassistant.business.subscribe;

/**
 * 自媒体源操作的结果回调
 */

public interface SubscribeResultListener  {

    void onSuccess(SubscribeInfo subscribeInfo);

    void onError(String errorCode);
}
