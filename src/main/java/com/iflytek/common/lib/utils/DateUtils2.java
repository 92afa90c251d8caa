package com.iflytek.common.lib.utils;

import com.iflytek.common.lib.util.DateUtils;

/**
 * DateUtils 的另一个入口
 */
public final class DateUtils2 extends DateUtils {

	private DateUtils2() {
	}
}
