package com.iflytek.common.core.util;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * null 与长度为 0 的文本为空；只含空白的文本不为空
	 */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isCharSequenceEmpty(CharSequence text) {
		return isEmpty(text);
	}

	/**
	 * 逐字符比较，两者都为 null 时相等
	 */
	public static boolean equals(CharSequence a, CharSequence b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null || a.length() != b.length()) {
			return false;
		}
		for (int i = 0; i < a.length(); i++) {
			if (a.charAt(i) != b.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEqual(CharSequence a, CharSequence b) {
		return equals(a, b);
	}

	public static boolean isCharSequenceEqual(CharSequence a, CharSequence b) {
		return equals(a, b);
	}

	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/**
	 * 按指定编码取字节，文本为 null 或编码不支持时返回 null
	 */
	public static byte[] getBytes(String text, String charsetName) {
		if (text == null) {
			return null;
		}
		try {
			return text.getBytes(charsetName);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * 整段文本是否匹配正则
	 */
	public static boolean matches(String regex, CharSequence input) {
		if (regex == null || input == null) {
			return false;
		}
		return Pattern.matches(regex, input);
	}
}
