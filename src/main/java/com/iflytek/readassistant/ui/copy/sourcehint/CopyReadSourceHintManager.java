/*
 * Decides, per site id, whether the copy-read source hint may be shown, allowing one showing per
 * site per 24 hours. Last-shown times live in an in-memory map that is loaded lazily from a JSON
 * string under KEY_COPY_READ_SOURCE_HINT_SITE_LIST in the FLYSETTING store. Each accepted showing
 * is written back as JSON by a SaveSourceSiteTask posted to HandlerHelper's handler. The static
 * settings field is set only by the private constructor, so getInstance must run before
 * isHintClicked or the save task use it. markHintClicked stores a clicked flag and drops both the
 * cached map and the stored list.
 */
package com.iflytek.readassistant.ui.copy.sourcehint;

import android.text.TextUtils;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.settings.SpeechDocument;
import com.iflytek.common.core.thread.HandlerHelper;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CopyReadSourceHintManager {
	private static final String TAG = "CopyReadSourceHintManager";

	/**
	 * Static and package-visible so SaveSourceSiteTask can write through it.
	 */
	static SpeechDocument settings;

	private volatile static CopyReadSourceHintManager instance = null;

	/**
	 * 号源站点列表<br>
	 * HashMap<号源站点id, 上次提示时间><br>
	 */
	private HashMap<String, Long> siteMap = new HashMap<String, Long>();

	private CopyReadSourceHintManager() {
		settings = SettingsStore.getStore("FLYSETTING");
	}

	/**
	 * Double-checked locking on the class; the volatile field makes the published instance visible
	 * to other threads.
	 */
	public static CopyReadSourceHintManager getInstance() {
		if (null == instance) {
			synchronized (CopyReadSourceHintManager.class) {
				if (null == instance) {
					instance = new CopyReadSourceHintManager();
				}
			}
		}
		return instance;
	}

	public static boolean isHintClicked() {
		return settings.getBoolean("KEY_COPY_READ_SOURCE_HINT_CLICK", false);
	}

	public final void markHintClicked() {
		settings.putBoolean("KEY_COPY_READ_SOURCE_HINT_CLICK", true);
		// A null map makes the next shouldShowHint reload from storage, and with the stored list
		// removed it starts again from an empty map.
		siteMap = null;
		SettingsStore.getStore("FLYSETTING").remove("KEY_COPY_READ_SOURCE_HINT_SITE_LIST");
	}

	public final boolean shouldShowHint(String siteId) {

		// Null or empty ids never show a hint and leave the map untouched.
		if (CommonUtils.isCharSequenceEmpty(siteId)) {
			return false;
		}

		// The map is loaded only when it is null, that is, on first use or after markHintClicked.
		if (null == siteMap) {
			String data = settings.getString("KEY_COPY_READ_SOURCE_HINT_SITE_LIST");
			Logger.d(TAG, "loadSourceSiteList() | data = " + data);
			if (TextUtils.isEmpty(data)) {
				// 本地没有数据,清空变量
				siteMap = null;
			} else {
				try {
					JSONObject json = new JSONObject(data);
					HashMap<String, Long> sourceSiteList = new HashMap<String, Long>();
					Iterator<String> siteListKeys = json.keys();
					while (siteListKeys.hasNext()) {
						String siteListKey = siteListKeys.next();
						// Each JSON value is read as a string and parsed as a millisecond
						// timestamp; one unparsable value throws, the whole load is abandoned and
						// siteMap stays null.
						sourceSiteList.put(siteListKey, Long.parseLong(json.getString(siteListKey)));
					}

					siteMap = sourceSiteList;
				} catch (Exception e) {
					Logger.e(TAG, "loadSourceSiteList()", e);
				}
			}
		}
		
		// A local reference, so a null map is replaced by a fresh empty one that saveSourceSiteMap
		// then installs as siteMap.
		HashMap<String, Long> tmp = siteMap;
		if (null == tmp) {
			tmp = new HashMap<String, Long>();
		}
		// A site never shown gets 0, so now minus 0 is far above a day and the hint shows.
		long date = tmp.get(siteId) == null ? 0 : tmp.get(siteId);
		long now = System.currentTimeMillis();

		// 一天显示一条
		final long ONE_DAY = 24 * 3600 * 1000;
		
		// The comparison is strict: shown at t, a call at t + 86,400,000 returns false and one at
		// t + 86,400,001 returns true. Recording now before returning starts the next 24-hour
		// window.
		if (now - date > ONE_DAY) {
			Logger.d(TAG, "isNeedShowHint() | interval > ONE_DAY, siteId = " + siteId);
			tmp.put(siteId, now);
			saveSourceSiteMap(tmp);
			return true;
		}
		return false;
	}
	
	/**
	 * Synchronized on the manager. It replaces the in-memory map at once and builds the JSON
	 * immediately; only the write to storage is deferred.
	 */
	private synchronized void saveSourceSiteMap(HashMap<String, Long> sourceSiteMap) {
		// sourceSiteMap为null时,清空本地缓存
		Logger.d(TAG, "setSourceSiteMap() | sourceSiteMap = " + sourceSiteMap);

		// 更新内存中号源站点列表
		siteMap = sourceSiteMap;

		// 更新本地存储
		try {
			HashMap<String, Long> tmp = new HashMap<String, Long>();
			if (sourceSiteMap != null) {
				tmp.putAll(sourceSiteMap);
			}

			// 存成json字符串
			JSONObject json = new JSONObject();
			for (Map.Entry<String, Long> entry : tmp
					.entrySet()) {
				json.put(entry.getKey(), entry.getValue());
			}

			// The in-memory map is already updated when this returns, while the string is written
			// later on the handler's thread.
			HandlerHelper.getHandler().post(new SaveSourceSiteTask(this, json));

		} catch (Exception e) {
			Logger.e(TAG, "setSourceSiteMap()", e);
		}
	}
}
