/*
 * Keeps one user id for the app: it is loaded from stored settings when the cache is built, saved
 * again whenever a new one is set, and fetched from the anonymous-login service when none is
 * cached. init must run before getInstance returns anything but null. requestUid either answers at
 * once from the cache, turns away a caller while a request is pending, or builds a "base" XML
 * element of app and device fields and sends it with login, together with a callback built around
 * this instance. The uid and the requesting flag are read and written under the instance lock.
 */
package com.iflytek.drip.passport.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.anonylogin.AnonyLogin;
import com.iflytek.anonylogin.AnonyLoginFactory;
import com.iflytek.anonylogin.AnonyLoginInfo;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.util.device.CpuInfo;
import com.iflytek.common.util.device.DeviceInfo;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.xml.tree.XmlElement;

/**
 * UID缓存
 */
public final class UidCache {

	/**
	 * Null until init runs; each later init replaces it with a new instance.
	 */
	private static UidCache instance = null;
	/**
	 * Set true when a login is sent; only setRequesting changes it, and that method is visible to
	 * the rest of the package.
	 */
	private boolean requesting = false;
	UidListener listener;
	private Callback<AnonyLoginInfo> anonLoginCallback = new AnonLoginCallback(this);

	public static void init(Context context) {
		instance = new UidCache(context);
	}

	public static UidCache getInstance() {
		return instance;
	}
	
	private AnonyLogin httpClient;

	private String uid;

	private UidCache(Context context) {
		// Restores an id saved by setUid under the same key, so a cached id lasts across restarts.
		uid = SettingsHolder.getSettings().getString("UidCacheUtil.UID_KEY");
		httpClient = AnonyLoginFactory.create(context);
	}

	public final void requestUid(UidListener listener) {
		// A cached id succeeds at once, even while a request is pending.
		if (!TextUtils.isEmpty(uid)) {
			Logger.debug("UidCacheUtil", "requestUid but uid cache not empty");
			listener.onSuccess();
			return;
		}
		// A second caller gets onFailure at once instead of waiting for the pending answer.
		if (isRequesting()) {
			Logger.info("UidCacheUtil", "requestUid but already requesting");
			listener.onFailure();
			return;
		}
		// Kept only for the request that is sent, so a caller turned away above does not take
		// over the answer from the one waiting for it.
		this.listener = listener;
		// Set before the send, so calls made while the login runs are turned away.
		setRequesting(true);
		if (httpClient != null) {
			XmlElement baseElement = new XmlElement("base");
			String imei = DeviceInfo.getImei();
			String androidId = DeviceInfo.getAndroidId();
			baseElement.createSubElement("aid").setValue(
					AccountPlatform.getConfig().getAppId());
			baseElement.createSubElement("imei").setValue(imei);
			baseElement.createSubElement("imsi").setValue(DeviceInfo.getImsi());
			// The caller, uid and sid fields are sent as empty elements.
			baseElement.createSubElement("caller").setValue("");
			baseElement.createSubElement("osid").setValue(DeviceInfo.getOsId());
			baseElement.createSubElement("ua").setValue(DeviceInfo.getUserAgent());
			baseElement.createSubElement("version").setValue(DeviceInfo.getVersion());
			baseElement.createSubElement("df")
					.setValue(AccountPlatform.getConfig().getChannelId());
			baseElement.createSubElement("uid").setValue("");
			baseElement.createSubElement("uuid").setValue(
					DeviceInfo.getUuid());
			baseElement.createSubElement("mac").setValue(DeviceInfo.getMacAddress());
			baseElement.createSubElement("cpu")
					.setValue(CpuInfo.getCpuName());
			baseElement.createSubElement("androidid").setValue(androidId);
			baseElement.createSubElement("sid").setValue("");
			baseElement.createSubElement("ap").setValue(
					DeviceInfo.getAccessPoint().toString());
			httpClient.login("https://login.example/do.aspx", baseElement, anonLoginCallback);
		}
	}

	public synchronized String getUid() {
		// TextUtils.isEmpty is also true for null, so the test comes down to uid == null: null
		// gives "", and any other value, even "", is returned as it is.
		return TextUtils.isEmpty(uid) && uid == null ? "" : uid;
	}

	public synchronized void setUid(String uid) {
		// Null or empty ids are skipped, so they never overwrite the cached or stored id.
		if (!TextUtils.isEmpty(uid)) {
			this.uid = uid;
			SettingsHolder.getSettings().putString("UidCacheUtil.UID_KEY", uid);
		}
	}

	private synchronized boolean isRequesting() {
		return requesting;
	}

	synchronized void setRequesting(boolean requesting) {
		this.requesting = requesting;
	}
}
