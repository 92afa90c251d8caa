/*
 * Collects string extras for a stats event in a HashMap. create() gives an empty builder, chained
 * setExtra calls fill it, and getExtras hands that same map to the StatsLogger wrappers.
 */
package com.iflytek.readassistant.business.statisitics;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件扩展参数builder<br/>
 * 封装一些公共参数设置<br/>
 * 
 */
public final class EventExtraBuilder {

	// TAG for logging
	private static final String TAG = "EventExtraBuilder";

	private HashMap<String, String> mExtraMap;

	private EventExtraBuilder() {
		mExtraMap = new HashMap<String, String>();
	}

	public static EventExtraBuilder create() {
		return new EventExtraBuilder();
	}

	/**
	 * 参数赋值
	 * 
	 * @param key
	 * @param value
	 * 
	 * @return this
	 */
	public EventExtraBuilder setExtra(String key, String value) {
		Logger.debug(TAG, "setExtra()| key= " + key + " value= " + value);
		// An empty or null key is ignored and a null value is stored as "". So setExtra("k", null)
		// yields k="", setExtra("", "v") adds nothing, and a repeated key overwrites the earlier
		// value.
		if (StringUtils.isEmpty((CharSequence) key)) {
			// 不赋值
		} else if (value == null) {
			mExtraMap.put(key, "");
		} else {
			mExtraMap.put(key, value);
		}

		return this;
	}

	/**
	 * 获取参数映射表
	 * 
	 * @return
	 */
	public Map<String, String> getExtras() {
		// Returns the builder's own map, not a copy, so later setExtra calls change a map already
		// handed out.
		return mExtraMap;
	}

	@Override
	public String toString() {
		return "EventExtraBuilder{" + "mExtraMap=" + mExtraMap + '}';
	}
}
