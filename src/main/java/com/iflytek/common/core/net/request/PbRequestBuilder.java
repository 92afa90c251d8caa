/*
 * Static shortcut forwarding the result class and config to RequestBuilder.newProtoBuilder, as
 * RequestChain.create also does.
 */
package com.iflytek.common.core.net.request;

import com.iflytek.lib.core.request.param.SpeechDocument;
import com.iflytek.request.chain.RequestBuilder;

/**
 * 新建 protobuf 请求的 RequestBuilder
 */
public final class PbRequestBuilder {

	private PbRequestBuilder() {
	}

	@SuppressWarnings("rawtypes")
	public static RequestBuilder newProtoBuilder(Class resultClass, SpeechDocument config) {
		return RequestBuilder.newProtoBuilder(resultClass, config);
	}
}
