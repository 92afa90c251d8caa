package com.iflytek.common.lib.net.listener;

import com.iflytek.common.lib.net.api.CommandInterface;

/**
 * 命令请求的进度与结果
 */
public interface CommandResultListener {

	void onResponseStart(CommandInterface command);

	void onResult(byte[] resultData, CommandInterface command);

	void onError(String errorCode, String errorDescription, CommandInterface command);

	void onRequestEnd(CommandInterface command);
}
