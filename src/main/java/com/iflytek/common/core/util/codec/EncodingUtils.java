package com.iflytek.common.core.util.codec;

import com.iflytek.common.lib.util.hash.HashUtils;

import java.nio.charset.Charset;

/**
 * 文本的 UTF-8 字节，写成十六进制文本；null 仍为 null
 */
public final class EncodingUtils {

	private EncodingUtils() {
	}

	public static String toBytes(String text) {
		return text == null ? null : HashUtils.toHex(text.getBytes(Charset.forName("UTF-8")));
	}
}
