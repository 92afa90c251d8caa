package com.iflytek.common.lib.callback;

import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.Logger;

/**
 * 结果回调的基类：onSuccess 交给 onResult，错误只记日志
 */
public abstract class SimpleCallback<T> implements ResultListener<T> {

	public void onSuccess(T result) {
		onResult(result);
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		Logger.debug("SimpleCallback", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
	}
}
