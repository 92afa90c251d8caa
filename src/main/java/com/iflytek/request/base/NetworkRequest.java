/*
 * Base of the request chain. execute runs a fixed sequence of overridable hooks:
 * checkBeforeRequest, buildData, encodeUrl, getHeaders, encodeBody, then finalizeUrl. It then
 * hands the exchange to HttpRequestImpl, which reports back through the RequestCallback methods. A
 * failed check, or an exception in a later step, is delivered as an error instead of being thrown.
 * onResult turns the response bytes into RESULT through parseResult, and every outcome reaches the
 * Callback through ResultDelivery, on the thread chosen by setCacheEnabled.
 */
package com.iflytek.request.base;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.ResultDelivery;
import com.iflytek.common.lib.request.http.HttpTask;
import com.iflytek.common.lib.request.http.RequestCallback;
import com.iflytek.common.lib.request.http.impl.HttpRequestImpl;
import com.iflytek.common.core.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class NetworkRequest<PARAM, RESULT> implements
		RequestCallback {
	// 当前httpRequest
	private HttpTask currentRequest = null;
	private boolean requestStarted = false;

	// 回调接口
	private Callback<RESULT> listener;

	/**
	 * Persists across execute calls, so headers set or merged for one request remain for the next.
	 */
	private Map<String, String> headers = new HashMap<String, String>();

	// 请求开始时间
	protected long startTime = System.currentTimeMillis();

	private final ResultDelivery<RESULT> resultDelivery = new ResultDelivery<RESULT>();

	/**
	 * 设置回调接口
	 * 
	 * @param listener
	 */
	public final void setCallback(Callback<RESULT> listener) {
		this.listener = listener;
	}

	/**
	 * 是否在主线程中返回数据
	 * 
	 * @param runOnMainThread
	 */
	public final void setCacheEnabled(boolean runOnMainThread) {
		// Picks the delivery thread: true posts callbacks to EventBus2's main handler, false to
		// its worker handler.
		resultDelivery.setRunOnMainThread2(runOnMainThread);
	}

	public final void setContentType(String contentType) {
		headers.put("Content-Type", contentType);
	}

	/**
	 * 根据类型发送请求
	 * 
	 * @param type
	 * @param url
	 * @param param
	 * @return 请求的ID
	 */
	public final long startRequest2(int type, String url, PARAM param) {
		// Always sends a POST, since isGetRequest is passed as false.
		return execute(type, url, param, false);
	}

	public final long execute(int type, String url, PARAM param,
			boolean isGetRequest) {
		// Return values: -1 when the pre-check fails, -10000 when an exception follows task
		// creation, otherwise the task's own id.
		long requestId = -1;
		// 预处理检测
		String errorCode = checkBeforeRequest();
		// Any code other than "000000" aborts before a task exists, so the error is delivered with
		// request id -1; for example, CryptoRequest returns "801702" when there is no network.
		if (!"000000".equals(errorCode)) {
			if (Logger.isDebug()) {
				Logger.debug(getLogTag(), "startRequest()| check failed, not begin " + "request");
			}
			resultDelivery.deliverError(listener, errorCode, "", -1);
			return requestId;
		}

		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "type= " + type + " url = '" + url + "'" + " custom "
					+ "customParam = " + param + " isGet= " + isGetRequest);
		}

		// 初始化当前请求
		currentRequest = new HttpRequestImpl(type);
		// HttpRequestImpl reports back to this object's onResult and onError, and currentRequest
		// is overwritten on each execute call.
		currentRequest.setCallback(this);

		try {
			byte[] buildRequestData = buildData(param, currentRequest);
			String realUrl = encodeUrl(url);

			// 获取头信息
			Map<String, String> realHeaders = getHeaders();
			if (realHeaders != null) {
				// putAll replaces same-named entries, so a header from getHeaders overrides, for
				// example, a Content-Type set earlier.
				headers.putAll(realHeaders);
			}

			// 加密
			byte[] data = encodeBody(buildRequestData);

			// 最后对url进行签名
			realUrl = finalizeUrl(realUrl);
			currentRequest.setHeaders(headers);
			// The id is read before sending, and it is what execute returns on success.
			requestId = currentRequest.getRequestId();
			if (Logger.isDebug()) {
				Logger.debug(getLogTag(), "startRequest()" + "| url = " + realUrl + " request id= " + requestId + " data"
						+ ".len= " + (data == null ? 0 : data.length) + "" + "headers= " + headers);
			}

			if (isGetRequest) {
				// A GET sends no body; the encoded data is not used.
				currentRequest.get(realUrl);
			} else {
				currentRequest.post(realUrl, data);
			}
		} catch (Exception e) {
			if (Logger.isDebug()) {
				Logger.error(getLogTag(), "startRequest()| error happened", e);
			}
			errorCode = "801701";// 请求参数异常
			// The error carries the created task's id, while execute itself returns -10000.
			resultDelivery.deliverError(listener, errorCode, "", currentRequest.getRequestId());
			return -10000;
		}

		return requestId;
	}

	/**
	 * 获取Http请求头部
	 */
	protected Map<String, String> getHeaders() {
		// Default: no extra headers. HeaderRequest overrides it.
		return null;
	}

	/**
	 * 预处理检查
	 * 
	 * @return 错误码
	 */
	protected String checkBeforeRequest() {
		// "000000" means the check passed; any other string aborts execute and is delivered as the
		// error code.
		return "000000";
	}

	@Override
	final public void onError(String errorCode, String errorInfo, HttpTask req) {
		// An error raised before any task was sent (req == null) carries the request id -1.
		long requestId = req == null ? -1 : req.getRequestId();
		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "onError()| errorCode = " + errorCode + ", errorDetail" + " = " + errorInfo + "" + ", requestId = " + requestId);
		}

		// A success code or null arriving here is replaced by "-1", so the listener never receives
		// "000000" as an error.
		if ("000000".equals(errorCode) || errorCode == null) {
			errorCode = "-1";
		}

		resultDelivery.deliverError(listener, errorCode, errorInfo, requestId);
	}

	@Override
	final public void onRequestEnd() {
		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "onRequestEnd");
		}
	}

	@Override
	final public void onResponseStart() {
		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "onResponseStart");
		}
	}

	@Override
	final public void onResult(byte[] pathData, HttpTask req) {
		// Without a listener the response is not parsed at all.
		if (listener == null) {
			if (Logger.isDebug()) {
				Logger.debug(getLogTag(), "onResult()| mListener is null");
			}
			return;
		}

		// A missing or empty body maps to "801706", the same code as a null parse result; a parse
		// exception maps to "801710".
		if (pathData == null || pathData.length == 0) {
			resultDelivery.deliverError(listener, "801706", "", req.getRequestId());
			return;
		}

		try {
			RESULT result = parseResult(pathData);

			if (result == null) {
				resultDelivery.deliverError(listener, "801706", "", req.getRequestId());
				return;
			}

			resultDelivery.deliverResult(listener, result, req.getRequestId());
		} catch (Exception e) {
			if (Logger.isDebug()) {
				Logger.error(getLogTag(), "onResult() error happened", e);
			}
			resultDelivery.deliverError(listener, "801710", "", req.getRequestId());
		}
	}

	/**
	 * Hook applied to the raw URL before headers and body encoding; finalizeUrl is the hook
	 * applied after them.
	 */
	protected String encodeUrl(String url) {
		return url;
	}

	/**
	 * 对待发送的请求数据加密
	 * 
	 * @param data
	 * @return
	 */
	protected byte[] encodeBody(byte[] data) {
		return data;
	}

	protected String finalizeUrl(String url) {
		return url;
	}

	/**
	 * 获取log tag name
	 */
	public abstract String getLogTag();

	/**
	 * Turns the caller's PARAM into the request body; WrappedRequest implements it as wrap,
	 * transform, then encode.
	 */
	protected abstract byte[] buildData(PARAM param, HttpTask request);

	/**
	 * 从服务器返回的数据解析出实体对象
	 */
	protected abstract RESULT parseResult(byte[] respData)
			throws UnsupportedEncodingException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException;
}
