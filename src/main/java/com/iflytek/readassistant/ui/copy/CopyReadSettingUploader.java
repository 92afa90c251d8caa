/*
 * Sends each settings report at most once per stored flag: runOnce reads a boolean from the
 * FLYSETTING settings, runs the reporter if it is set, then sets it to false.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.common.lib.settings.SettingsManager;

/**
 * 上传设置状态
 * 
 */
public final class CopyReadSettingUploader {

	/**
	 * 上传所有设置状态
	 */
	public static void uploadSettings() {
		// 上传复制朗读设置状态
		runOnce("com.iflytek.readassistant.lazyreader.KEY_UPLOAD_COPY_READ_SETTING_STATE",
				new CopyReadSettingStatsReporter());

		// 上传推送设置状态
		runOnce("com.iflytek.readassistant.lazyreader.KEY_UPLOAD_PUSH_SETTING_STATE",
				new PushSettingStatsReporter());
	}

	/**
	 * A key never written reads as true, so the first call runs the task; if task.run throws, the
	 * flag is not cleared here.
	 */
	private static void runOnce(String key, Runnable task) {
		boolean needUpload = SettingsManager
				.getSettings("FLYSETTING").getBoolean(key, true);
		if (needUpload) {
			task.run();
			SettingsManager
					.getSettings("FLYSETTING").setBoolean(key, false);
		}
	}
}
