package com.iflytek.common.lib.request.http;

/**
 * 系统属性 readassistant.server（如 http://127.0.0.1:8123）设置时，把请求地址改发到该服务器：
 * 原地址的 scheme://host[:port] 换成它，原 host 留作路径的第一段，供服务器按它分派，如
 * https://a.example/x/y?c=1 改为 http://127.0.0.1:8123/a.example/x/y?c=1；
 * 已指向该服务器或本机（127.0.0.1、localhost）的地址与未设置时原样返回
 */
public final class ServerRedirect {

	public static final String PROPERTY = "readassistant.server";

	private ServerRedirect() {
	}

	public static String apply(String url) {
		String server = System.getProperty(PROPERTY);
		int host = url == null ? -1 : url.indexOf("://");
		if (server == null || server.length() == 0 || host < 0 || url.startsWith(server)
				|| url.startsWith("127.0.0.1", host + 3) || url.startsWith("localhost", host + 3)) {
			return url;
		}
		return (server.endsWith("/") ? server : server + "/") + url.substring(host + 3);
	}
}
