/*
 * Symmetric crypt whose key is rebuilt on every call from the stored timestamp and the input
 * length, so encrypt and decrypt2 share one path.
 */
package com.iflytek.request.encrypt;

import com.iflytek.common.lib.utils.crypt.EncryptUtils;

import java.nio.charset.Charset;

/**
 * 以“时间戳（毫秒，请求地址上的 t）+ 数据长度”的文本为密钥，经 EncryptUtils 对称加解密
 */
public class CommonRequestEncrypt implements RequestEncrypt {

	private long timestamp;

	@Override
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public byte[] encrypt(byte[] data) {
		return crypt(data);
	}

	@Override
	public byte[] decrypt2(byte[] data) {
		return crypt(data);
	}

	private byte[] crypt(byte[] data) {
		if (data == null) {
			return null;
		}
		// The two numbers are joined as text: timestamp 123 with 16 bytes of input gives the key
		// text "12316". Until setTimestamp is called, the timestamp is 0.
		byte[] key = (String.valueOf(timestamp) + data.length).getBytes(Charset.forName("UTF-8"));
		return EncryptUtils.crypt(data, key);
	}
}
