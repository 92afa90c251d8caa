/*
 * Adds a two-argument onError, with error code and description, to ResultCallback.
 */
package com.iflytek.common.core.callback;

import com.iflytek.common.lib.callback.ResultCallback;

/**
 * 结果或错误的回调（不带请求 id）
 */
public interface ResultListener<T> extends ResultCallback<T> {

	void onError(String errorCode, String errorDesc);
}
