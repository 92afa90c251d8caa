/*
 * Base64 helpers using NO_WRAP so encoded bytes contain no line breaks; null passes through both
 * ways, and decode maps malformed input to null instead of throwing.
 */
package com.iflytek.base.framework.util.codec;

import android.util.Base64;

/**
 * 请求体与响应体的编解码：Base64（不换行）
 */
public final class ByteCodec {

	private ByteCodec() {
	}

	public static byte[] encode(byte[] data) {
		return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
	}

	/**
	 * 不是合法 Base64 时返回 null
	 */
	public static byte[] decode(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			return Base64.decode(data, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
