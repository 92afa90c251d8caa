/*
 * Decides when to fetch the global configuration: at most once a day, measured from the last
 * successful fetch. The last fetch time is read from the FLYSETTING store when the singleton is
 * built. It is written back by saveLastUpdateTime, which GlobalConfigResultHandler calls on
 * success. A failed or entry-less response leaves the time unchanged, so the next check asks
 * again.
 */
package com.iflytek.readassistant.business.globalconfig;

import android.content.Context;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;

/**
 * 全局通用配置管理类
 */
public class GlobalConfigHelper {

	private static GlobalConfigHelper instance = null;
	private Context context;
	private long lastUpdateTime = 0;
	/** the listener of the request in flight: the response handler holds it only weakly */
	private GlobalConfigListener resultHandler;

	private GlobalConfigHelper(Context context) {
		this.context = context;
		loadLastUpdateTime();
	}

	/**
	 * 获取单例
	 */
	public static GlobalConfigHelper getInstance(Context context) {
		if (null == instance) {
			synchronized (GlobalConfigHelper.class) {
				if (null == instance) {
					// Only the context from the first call is kept; later contexts are ignored.
					instance = new GlobalConfigHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 86,400,000 ms.
	 */
	private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
	/**
	 * 距上次更新超过一天时请求全局配置
	 */
	public final void checkGlobalConfig() {
		long now = System.currentTimeMillis();
		long interval = now - lastUpdateTime;
		// Example: a stored value of 0 on first run gives an interval far larger than a day, so a
		// request goes out at once.
		if (interval > ONE_DAY) {
			Logger.info("GlobalConfigHelper", "checkGlobalConfig()| interval > ONE_DAY");
			GlobalConfigLoader globalConfigLoader = new GlobalConfigLoader();
			// A new handler replaces the field on each request, so only the latest listener stays
			// reachable.
			resultHandler = new GlobalConfigResultHandler(this);
			globalConfigLoader.setListener(resultHandler);
			globalConfigLoader.requestConfig();
		}
	}

	/**
	 * 从存储中读取上次更新时间信息
	 */
	private synchronized void loadLastUpdateTime() {
		lastUpdateTime = SettingsStore.get("FLYSETTING").getLong("LAST_UPDATE_GLOBAL_CONFIG_TIME", 0);
		long now = System.currentTimeMillis();
		// A stored time in the future, such as after the clock was set back, would make the
		// interval negative and block fetching until the clock caught up. Resetting it to now
		// delays the next fetch by one day instead.
		if (lastUpdateTime > now) {
			Logger.debug("GlobalConfigHelper",
					"lastCheckGlobalConfigTime date error,reset to now.");
			lastUpdateTime = now;
		}
	}

	/**
	 * 保存更新时间信息
	 */
	final synchronized void saveLastUpdateTime() {
		lastUpdateTime = System.currentTimeMillis();

		SettingsStore.get("FLYSETTING").putLong("LAST_UPDATE_GLOBAL_CONFIG_TIME", lastUpdateTime);
	}
}
