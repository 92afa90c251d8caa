package com.iflytek.common.lib.utils.device;

import com.iflytek.common.core.util.net.NetworkUtils;

/**
 * NetworkUtils 的另一个入口（getMac / getMacAddress）
 */
public final class MacUtils extends NetworkUtils {

	private MacUtils() {
	}
}
