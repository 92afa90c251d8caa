/*
 * Holds one key/value pair from the configuration reply. GlobalConfigResponseHandler fills it from
 * a message entry, and GlobalConfigResultHandler dispatches on its param.
 */
package com.iflytek.readassistant.business.globalconfig;

import java.io.Serializable;

/**
 * 返回全局配置信息实体类
 */
public final class GlobalConfigInfo implements Serializable {

	/**
	 * 配置项
	 */
	private String param;

	/**
	 * 配置值
	 */
	private String value;

	public final String getParam() {
		return this.param;
	}

	public final void setParam(String param) {
		this.param = param;
	}

	public final String getValue() {
		return this.value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return "GlobalConfigInfo{" +
				"mParam='" + param + '\'' +
				", mValue='" + value + '\'' +
				'}';
	}
}
