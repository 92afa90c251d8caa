package com.iflytek.common.lib.net.api;

import com.iflytek.common.lib.net.listener.CommandResultListener;

/**
 * 一条命令请求：带 id 与类型，发送后经 CommandResultListener 回报
 */
public interface CommandInterface {

	long getId();

	int getType();

	void setListener(CommandResultListener listener);

	void send(String url, byte[] body);
}
