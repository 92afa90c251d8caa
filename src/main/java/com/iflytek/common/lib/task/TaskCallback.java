package com.iflytek.common.lib.task;

/**
 * 任务完成的回调
 */
public interface TaskCallback<T> {

	void onSuccess(T result);

	void onFailure(String errorCode, String errorDesc);
}
