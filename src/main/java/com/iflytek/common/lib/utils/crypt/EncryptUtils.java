package com.iflytek.common.lib.utils.crypt;

/**
 * 对称加解密：数据逐字节与循环使用的密钥异或，再做一次即还原
 */
public final class EncryptUtils {

	private EncryptUtils() {
	}

	public static byte[] crypt(byte[] data, byte[] key) {
		if (data == null || key == null || key.length == 0) {
			return data;
		}
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}
}
