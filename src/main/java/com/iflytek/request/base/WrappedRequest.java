/*
 * Splits request body building into three hooks that buildData calls in order. wrapParam turns the
 * caller's Param into a WrappedParam, by default through an unchecked cast. transformParam adjusts
 * it, by default leaving it unchanged. encodeParam turns it into bytes. The transformed value is
 * kept in wrappedParam and replaced on each request. Responses pass through preprocessResponse,
 * such as decryption in CryptoRequest, before decodeResponse; parseResult fixes that order.
 */
package com.iflytek.request.base;

import com.iflytek.common.lib.request.http.HttpTask;
import com.iflytek.common.core.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

public abstract class WrappedRequest<Param, WrappedParam, Result> extends NetworkRequest<Param,
		Result> {
	protected WrappedParam wrappedParam;

	@Override
	protected byte[] buildData(Param mParam, HttpTask request) {
		WrappedParam p = wrapParam(mParam);
		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "request customParam = " + p);
		}
		this.wrappedParam = transformParam(p);
		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "final customParam = " + wrappedParam);
		}
		return encodeParam(wrappedParam);
	}

	/**
	 * 对请求参数进行包装
	 */
	protected WrappedParam wrapParam(Param param) {
		WrappedParam wrappedParam = (WrappedParam) param;
		return wrappedParam;
	}

	/**
	 * 对请求参数进行转化
	 */
	protected WrappedParam transformParam(WrappedParam obj) {
		return obj;
	}

	protected abstract byte[] encodeParam(WrappedParam param1);

	protected byte[] preprocessResponse(byte[] response) {
		return response;
	}

	protected abstract Result decodeResponse(byte[] response)
			throws UnsupportedEncodingException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException;

	@Override
	final protected Result parseResult(byte[] respData)
			throws UnsupportedEncodingException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		respData = preprocessResponse(respData);

		return decodeResponse(respData);
	}
}
