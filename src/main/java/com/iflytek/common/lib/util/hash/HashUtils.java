package com.iflytek.common.lib.util.hash;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要：MD5，结果为 32 位小写十六进制
 */
public final class HashUtils {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private HashUtils() {
	}

	public static String md5(byte[] data) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(data));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String md5(String text) {
		return text == null ? null : md5(text.getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * 文本的 MD5，用作文件名等定长标识
	 */
	public static String hash(String text) {
		return md5(text);
	}

	public static String toHex(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			out[i * 2] = HEX[(data[i] >> 4) & 0xf];
			out[i * 2 + 1] = HEX[data[i] & 0xf];
		}
		return new String(out);
	}
}
