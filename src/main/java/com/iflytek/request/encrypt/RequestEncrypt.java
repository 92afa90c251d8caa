/*
 * In CommonRequestEncrypt the timestamp is read on each call, so set it before either encrypt or
 * decrypt2.
 */
package com.iflytek.request.encrypt;

/**
 * 请求体加密与响应体解密，密钥取决于请求的时间戳
 */
public interface RequestEncrypt {

	void setTimestamp(long timestamp);

	byte[] encrypt(byte[] data);

	byte[] decrypt2(byte[] data);
}
