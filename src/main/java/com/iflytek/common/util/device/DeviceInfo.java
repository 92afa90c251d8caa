package com.iflytek.common.util.device;

import com.iflytek.common.core.util.net.NetworkUtils;

/**
 * NetworkUtils 的另一个入口（设备标识与环境信息）
 */
public final class DeviceInfo extends NetworkUtils {

	private DeviceInfo() {
	}
}
