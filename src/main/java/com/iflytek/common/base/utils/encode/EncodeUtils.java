/*
 * Pure pass-through to HashUtils.md5, whose result is returned unchanged.
 */
package com.iflytek.common.base.utils.encode;

import com.iflytek.common.lib.util.hash.HashUtils;

/**
 * 把任意长度的文本编码为定长的键（MD5 十六进制），null 仍为 null
 */
public final class EncodeUtils {

	private EncodeUtils() {
	}

	public static String encode(String text) {
		return HashUtils.md5(text);
	}
}
