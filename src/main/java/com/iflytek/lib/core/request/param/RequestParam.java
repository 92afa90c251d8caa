/*
 * Each setter returns a RequestParam so calls can chain; toByteArray produces the bytes that are
 * sent.
 */
package com.iflytek.lib.core.request.param;

/**
 * 请求体：公共参数 base 加业务参数 param，序列化后发送
 */
public interface RequestParam<Base, Param> {

	RequestParam<Base, Param> setBase(Base base);

	RequestParam<Base, Param> setParam(Param param);

	String toLogString();

	byte[] toByteArray();
}
