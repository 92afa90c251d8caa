/*
 * Null-tolerant helper for reporting a failure through a shared callback, so callers can pass the
 * callback they were given without checking it first.
 */
package com.iflytek.readassistant.business.callback;

import com.iflytek.common.lib.callback.Callback;

/**
 * 回调工具类，提供一些静态方法以统一回调调用
 */
public final class CallbackUtils {
    /**
     * 调用回调的错误回调方法
     *
     * @param callback               回调
     * @param errorCode              错误码
     * @param errorDescription       错误描述
     * @param id                     回调ID
     */
    public static void notifyError(Callback<?> callback, String errorCode,
                                   String errorDescription, long id) {
        // A null callback makes this a silent no-op; otherwise the code, description and id are
        // forwarded unchanged to onError.
        if(callback != null) {
            callback.onError(errorCode, errorDescription, id);
        }
    }
}
