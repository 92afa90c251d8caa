/*
 * Splits body building and reply parsing into overridable steps. A parameter passes through
 * preprocessParam, encodeParam and transformRequest to become the request body. A reply passes
 * through transformResponse and then decodeResult. The two composing methods are final, so
 * subclasses change behavior only through these hooks, whose defaults pass values through
 * unchanged.
 */
package com.iflytek.readassistant.business.net.request;

import com.iflytek.common.core.util.Logger;

import java.io.UnsupportedEncodingException;

public abstract class BinaryRequest<Param, Result> extends BaseRequest<Param, Result> {
	

	@Override
	protected final byte[] buildBody(Param params) {
		if(Logger.isDebugEnabled()) {
			Logger.debug(getLogTag(), "request param = " + params);
		}
		
		Param finalParam = preprocessParam(params);
		if(Logger.isDebugEnabled()) {
			Logger.debug(getLogTag(), "final param = "
					+ finalParam);
		}
		
		return transformRequest(encodeParam(finalParam));
	}
	
	protected abstract byte[] encodeParam(Param params);
	
	protected Param preprocessParam(Param originParam) {
		return originParam;
	}
	
	protected byte[] transformRequest(byte[] body) {
		return body;
	}
	
	protected byte[] transformResponse(byte[] body) {
		return body;
	}
	
	protected abstract Result decodeResult(byte[] decoded)
			throws UnsupportedEncodingException;

	@Override
	protected final Result parseResponse(byte[] body) throws UnsupportedEncodingException {
		body = transformResponse(body);
		return decodeResult(body);
	}

}
