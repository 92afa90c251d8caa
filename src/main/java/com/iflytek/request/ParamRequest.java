/*
 * Binary request whose parameters travel inside a RequestParam created by the subclass's
 * createParam. During buildData, wrapParam stores the caller's param in a new RequestParam,
 * transformParam attaches getBase(), and serialize logs toLogString and returns toByteArray. URLs
 * are signed by DefaultParamSigner in two passes. The version defaults to "1.0".
 */
package com.iflytek.request;

import com.iflytek.request.base.ProtobufRequest;
import com.iflytek.lib.core.request.param.RequestParam;
import com.iflytek.common.lib.request.sign.DefaultParamSigner;
import com.iflytek.common.lib.request.sign.ParamSigner;
import com.iflytek.common.lib.request.spec.RequestSpec;
import com.iflytek.common.core.util.Logger;

public abstract class ParamRequest<Base, Param, Result> extends ProtobufRequest
		implements RequestSpec<Base> {
	private ParamSigner<RequestParam<Base, Param>> urlSigner = new DefaultParamSigner<RequestParam<Base, Param>>();
	private String version = "1.0";

	/**
	 * resultClass is passed to ProtobufRequest, which decodes responses through its static
	 * parseFrom(byte[]).
	 */
	public ParamRequest(Class resultClass) {
		super(resultClass);
	}

	@Override
	final protected Object transformParam(Object param) {
		// Whatever setBase returns replaces the wrapped param that gets serialized.
		RequestParam<Base, Param> req = (RequestParam<Base, Param>) param;
		return req.setBase(getBase());
	}

	@Override
	final protected String encodeUrl(String url) {
		if (urlSigner != null) {
			url = urlSigner.sign(url, startTime, this);
		}
		return url;
	}

	@Override
	final protected String finalizeUrl(String url) {
		if (urlSigner != null) {
			url = urlSigner.signFinal(url);
		}
		return url;
	}

	@Override
	final protected byte[] serialize(Object param) {
		RequestParam<Base, Param> req = (RequestParam<Base, Param>) param;
		Logger.debug(getLogTag(), "requestLog = " + req.toLogString());
		return req.toByteArray();
	}

	@Override
	final protected Object wrapParam(Object param) {
		RequestParam<Base, Param> ret = createParam();
		ret.setParam((Param) param);
		return ret;
	}

	/**
	 * Called by wrapParam on every buildData, so each request serialises a fresh RequestParam.
	 */
	protected abstract RequestParam<Base, Param> createParam();

	/**
	 * 设置请求版本号，为null时不修改
	 */
	public final void setNamespace(String ver) {
		if (ver != null)
			version = ver;
	}

	/**
	 * 获取请求版本号
	 */
	@Override
	public final String getVersion() {
		return version;
	}
}
