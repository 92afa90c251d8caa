/*
 * Entry point for anonymous login. login() queues the caller's callback and, when no request is
 * running, sets the cmd element of param to anonlogin and starts one through an
 * AnonyLoginRequestHelper made on first use. AnonyLoginImplListener answers every listener and
 * queued callback and then resets requestId. A call made while a request runs only adds its
 * callback and gets the running id back.
 */
package com.iflytek.anonylogin;

import android.content.Context;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/** 匿名登陆实现类
 * @Package com.iflytek.sdk.anonylogin
 * @ClassName: AnonyLoginImpl
 */
final class AnonyLoginImpl implements AnonyLogin {
	CopyOnWriteArrayList<Callback<AnonyLoginInfo>> pendingCallbacks = new CopyOnWriteArrayList<Callback<AnonyLoginInfo>>();
	CopyOnWriteArrayList<Callback<AnonyLoginInfo>> listeners = new CopyOnWriteArrayList<Callback<AnonyLoginInfo>>();
	/**
	 * Above zero while a request is in flight and -1 when idle; AnonyLoginImplListener sets it
	 * back to -1.
	 */
	long requestId = -1;
	private final Context appContext;
	private AnonyLoginRequestHelper helper;
	private Callback<AnonyLoginInfo> innerCallback =  new AnonyLoginImplListener(this);

	AnonyLoginImpl(Context context) {
		this.appContext = context.getApplicationContext();
	}

	@Override
	public final synchronized long login(String id, XmlElement param, Callback<AnonyLoginInfo> callback) {
		if (null != callback) {
			// Added before the in-flight check, so a caller arriving mid-request is answered by
			// that same request.
			pendingCallbacks.add(callback);
		}
		if (requestId > 0) {
			Logger.debug("AnonyLoginImpl", "request()| isRequesting, wait for result back");
			return requestId;
		}
		if (helper == null) {
			helper = new AnonyLoginRequestHelper(appContext);
		}
		XmlElement cmd = XmlUtils.getFirstElement(param, "cmd");
		if (cmd == null) {
			XmlUtils.setElementText(param, "cmd", "anonlogin");
		} else {
			cmd.setValue("anonlogin");
		}
		requestId = helper.request(id, param,
				this.innerCallback);
		return requestId;
	}

	@Override
	public final void addListener(Callback<AnonyLoginInfo> callback) {
		if (null != callback) {
			listeners.add(callback);
		}
	}

}
