/*
 * Starts one configuration request for each requestConfig call.
 */
package com.iflytek.readassistant.business.globalconfig;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * 全局配置信息获取者，进行请求数据并解析
 */
public final class GlobalConfigLoader {
	private GlobalConfigListener listener;

	/**
	 * 设置获取结果监听器
	 */
	public final void setListener(GlobalConfigListener listener) {
		// Must be set before requestConfig, because the response handler captures the listener
		// when the request is built.
		this.listener = listener;
	}

	/**
	 * Sends an empty UserBehaviorRequest and returns whatever start returns.
	 */
	public final long requestConfig() {
		UserBehaviorRequest requestParam = new UserBehaviorRequest();
		return new GlobalConfigRequest(ReadAssistantApp.getAppContext(), requestParam,
				new GlobalConfigResponseHandler(listener)).start();
	}
}
