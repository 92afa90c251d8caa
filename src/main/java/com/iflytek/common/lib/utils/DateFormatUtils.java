package com.iflytek.common.lib.utils;

import com.iflytek.common.lib.util.DateUtils;

/**
 * DateUtils 的另一个入口
 */
public final class DateFormatUtils extends DateUtils {

	private DateFormatUtils() {
	}
}
