package com.iflytek.common.util.device;

import com.iflytek.common.lib.utils.device.CpuUtils;

/**
 * CpuUtils 的另一个入口（getCpuName）
 */
public final class CpuInfo extends CpuUtils {

	private CpuInfo() {
	}
}
