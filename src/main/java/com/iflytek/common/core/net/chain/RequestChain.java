/*
 * Static shortcut forwarding the result class and config to RequestBuilder.newProtoBuilder;
 * PbRequestBuilder does the same.
 */
package com.iflytek.common.core.net.chain;

import com.iflytek.lib.core.request.param.SpeechDocument;
import com.iflytek.request.chain.RequestBuilder;

/**
 * 新建 protobuf 请求的 RequestBuilder
 */
public final class RequestChain {

	private RequestChain() {
	}

	@SuppressWarnings("rawtypes")
	public static RequestBuilder create(Class resultClass, SpeechDocument config) {
		return RequestBuilder.newProtoBuilder(resultClass, config);
	}
}
