package com.iflytek.common.lib.request.sign;

import com.iflytek.common.lib.request.spec.RequestSpec;

/**
 * 给请求地址加上协议参数（sign）并在最后加上签名（signFinal）
 */
public interface ParamSigner<T> {

	String sign(String url, long timestamp, RequestSpec<?> spec);

	String signFinal(String url);
}
