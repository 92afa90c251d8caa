package com.iflytek.common.util.crypto;

import com.iflytek.common.lib.util.hash.HashUtils;

/**
 * MD5 的另一个入口
 */
public final class MD5Util {

	private MD5Util() {
	}

	public static String md5String(byte[] data) {
		return HashUtils.md5(data);
	}
}
