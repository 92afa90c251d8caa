package com.iflytek.common.lib.request.sign;

import com.iflytek.common.lib.request.spec.RequestSpec;
import com.iflytek.common.lib.util.hash.HashUtils;

/**
 * 地址上加 c（命令字）、v（版本）、t（时间戳，毫秒，也是加密的密钥来源）；
 * signFinal 再加 sign = MD5(问号后的全部参数)
 */
public class DefaultParamSigner<T> implements ParamSigner<T> {

	@Override
	public String sign(String url, long timestamp, RequestSpec<?> spec) {
		StringBuilder sb = new StringBuilder(url);
		String command = commandOf(spec);
		if (command != null) {
			appendParam(sb, "c", command);
		}
		appendParam(sb, "v", spec.getVersion());
		appendParam(sb, "t", String.valueOf(timestamp));
		return sb.toString();
	}

	/**
	 * 放在地址上的命令字
	 */
	protected String commandOf(RequestSpec<?> spec) {
		return spec.getCommand();
	}

	@Override
	public String signFinal(String url) {
		int query = url.indexOf('?');
		String params = query < 0 ? "" : url.substring(query + 1);
		StringBuilder sb = new StringBuilder(url);
		appendParam(sb, "sign", HashUtils.md5(params));
		return sb.toString();
	}

	static void appendParam(StringBuilder sb, String key, String value) {
		sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(value == null ? "" : value);
	}
}
