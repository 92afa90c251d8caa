package com.iflytek.common.lib.request.header;

import java.util.Map;

/**
 * 给请求提供额外的 HTTP 头
 */
public interface HeaderSource {

	Map<String, String> getHeaders();
}
