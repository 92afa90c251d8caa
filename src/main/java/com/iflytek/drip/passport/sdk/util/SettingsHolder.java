/*
 * Remembers which named SettingsStore the SDK uses. init must run first, registering the store and
 * recording its name; getSettings then looks that store up by name and throws
 * IllegalStateException if called before init.
 */
package com.iflytek.drip.passport.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.settings.SettingsStore;

public final class SettingsHolder {

	private static String settingName;
	
	public static void init(Context context, String settingName) {
		if (TextUtils.isEmpty(settingName)) {
			throw new IllegalArgumentException("settingName can't be empty");
		}
		SettingsStore.init(context, settingName);
		SettingsHolder.settingName = settingName;
	}

	public static SettingsStore getSettings() {
		if (TextUtils.isEmpty(settingName)) {
			throw new IllegalStateException("settingName not initialized");
		}
		return SettingsStore.getInstance(settingName);
	}
}
