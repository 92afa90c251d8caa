package com.iflytek.request.encrypt;

/**
 * XML 头协议请求用的加密，算法与 CommonRequestEncrypt 相同
 */
public final class HeaderRequestEncrypt extends CommonRequestEncrypt {
}
