package com.iflytek.common.lib.utils.network;

/**
 * 当前网络类型，toString 为上报用的名字
 */
public enum NetworkState {
	NONE("none"),
	WIFI("wifi"),
	MOBILE_2G("2g"),
	MOBILE_3G("3g"),
	MOBILE_4G("4g"),
	MOBILE_5G("5g"),
	MOBILE("mobile"),
	ETHERNET("ethernet"),
	OTHER("other");

	private final String value;

	NetworkState(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
