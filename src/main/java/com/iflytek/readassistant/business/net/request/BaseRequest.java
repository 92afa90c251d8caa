/*
 * Sends one POST request per send call. The subclass turns its parameter into a body and may
 * rewrite the URL, then a newly created client posts it with this object as its listener. The
 * listener methods turn the raw reply or error into onSuccess or onFailure on the callback.
 * Subclasses supply the log tag, body builder and response parser, and the callback must be set
 * before send for any outcome to be reported.
 */
package com.iflytek.readassistant.business.net.request;

import android.content.Context;

import com.iflytek.common.base.net.client.RequestClient;
import com.iflytek.common.base.net.factory.DefaultClient;
import com.iflytek.common.base.net.listener.RequestListener;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;

import java.io.UnsupportedEncodingException;

public abstract class BaseRequest<Param, Result> implements RequestListener {


	/**
	 * Replaced by a new client on every send, so it refers only to the most recent request's
	 * client.
	 */
	private RequestClient client;
	private ResultCallback<Result> callback;
	protected final Context context = ReadAssistantApp.getAppContext();
	
	public final void setCallback(ResultCallback<Result> callback) {
		this.callback = callback;
	}
	
	/**
	 * Returns what execute() returns, or -1 when building the body, building the URL or executing
	 * throws.
	 */
	protected final long send(String url, Param params) {
		return doRequest(url, params);
	}
	
	private long doRequest(String url, Param params) {
		if(Logger.isDebugEnabled()) {
			Logger.debug(getLogTag(), "url = '" + url + "' custom param = "
				+ params);
		}
		
		client = DefaultClient.create(26);
		client.setListener(this);
		
		try {
			byte[] requestBody = buildBody(params);
			
			String finalUrl = buildUrl(url);
			if(Logger.isDebugEnabled()) {
				Logger.debug(getLogTag(), "final url = " + finalUrl);
			}
			
			client.setPostData(finalUrl, requestBody);
			
			return client.execute();
		} catch(Exception e) {
			if(Logger.isDebugEnabled()) {
				Logger.error(getLogTag(), "", e);
			}
			// With no callback set, this failure goes unreported and the caller sees only the -1.
			if(null != callback) {
				callback.onFailure("801701");
			}
		}
		return -1;
	
	}
	
	protected abstract String getLogTag();
	
	protected abstract byte[] buildBody(Param params);
	
	protected String buildUrl(String originUrl) {
		return originUrl;
	}

	@Override
	public final void onError(String errCode, String errDetail, RequestClient client) {
		if(Logger.isDebugEnabled()) {
			Logger.debug(getLogTag(), "onError() errorCode = "
				+ errCode + ", errorDetail = " + errDetail);
		}
		if (callback != null) {
			callback.onFailure(errCode);
		}
		
	}

	@Override
	public final void onStart(RequestClient client) {
	}

	@Override
	public final void onFinish(RequestClient client) {
	}

	@Override
	public final void onResult(byte[] body, RequestClient client) {
		// Without a callback there is nowhere to deliver the result, so the body is not even
		// parsed.
		if (callback == null) {
			return;
		}
		// A null or zero-length body counts as failure without reaching parseResponse.
		if (body == null || body.length == 0) {
			callback.onFailure("801706");
			return;
		}
		try {
			Result result = parseResponse(body);
			// A parser that returns null gets the same failure code as an empty body.
			if (result == null) {
				callback.onFailure("801706");
			} else {
				callback.onSuccess(result);
			}
		} catch (Exception e) {
			if (Logger.isDebugEnabled()) {
				Logger.error(getLogTag(), "", e);
			}
			// Any exception from parseResponse, including an encoding error, is reported with its
			// own code, distinct from the empty-result one.
			callback.onFailure("801710");
		}
		
	}
	
	protected abstract Result parseResponse(byte[] body) throws UnsupportedEncodingException;
}
