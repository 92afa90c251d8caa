package com.iflytek.common.base.request;

import com.iflytek.common.lib.callback.CallbackAdapter;

/**
 * 与 CallbackAdapter 相同：带请求 id 的结果/错误回调
 */
public abstract class RequestCallback<T> extends CallbackAdapter<T> {
}
