/*
 * Sends one anonymous-login request at a time as a RequestBuilder JSON request, with param as its
 * base and a HeaderRequestEncrypt parameter. It keeps the caller's callback and the request id for
 * AnonyLoginRequestListener, which reads both and resets requestId to -1 when it finishes.
 */
package com.iflytek.anonylogin;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.request.encrypt.HeaderRequestEncrypt;
import com.iflytek.common.core.util.Logger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;

/** 匿名登陆助手类
 * @Package com.iflytek.sdk.anonylogin
 * @ClassName: AnonyLoginRequestHelper
 */
final class AnonyLoginRequestHelper {
	private final Context appContext;
	long requestId;
	Callback<AnonyLoginInfo> callback;
	private Callback<XmlDocument> innerCallback = new AnonyLoginRequestListener(this);

	AnonyLoginRequestHelper(Context context) {
		this.appContext = context.getApplicationContext();
	}

	final synchronized long request(String id, XmlElement param, Callback<AnonyLoginInfo> callback) {
		// A second call while a request runs gets error 801704 with id -1 and the running id back;
		// the stored callback is not replaced.
		if (this.requestId > 0L) {
			if (null != callback) {
				callback.onError("801704", "重复请求", -1);
			}
			return this.requestId;
		}
		this.callback = callback;
		this.requestId = RequestBuilder.newJsonBuilder()
				.setServiceName("AnonyLoginRequestHelper").setHost("anonlogin")
				.setBase(param).setParam(new HeaderRequestEncrypt())
				.setRequestUrl(id).enableCache().resetType().disableCache()
				.setCallback(this.innerCallback).startRequest();

		return this.requestId;
	}

	/**
	 * Empty or null gives true and "1" gives true; "0" or "2" gives false; unparsable text such as
	 * "yes" is logged and gives true.
	 */
	static boolean parseFlag(String value) {
		boolean res = true;
		if (!TextUtils.isEmpty(value)) {
			try {
				res = Integer.parseInt(value) == 1;
			} catch (Exception e) {
				Logger.warn("AnonyLoginRequestHelper", "", e);
			}
		}
		return res;
	}

}
