package com.iflytek.common.lib.settings;

/**
 * SettingsStore 的另一个入口
 */
public final class SettingsManager {

	private SettingsManager() {
	}

	public static SettingsStore getSettings(String name) {
		return SettingsStore.getInstance(name);
	}
}
