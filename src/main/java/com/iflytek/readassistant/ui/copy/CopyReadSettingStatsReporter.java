/*
 * Reports the current copy-link switch, copy-text switch and text limit as three statistics
 * events, after clearing its own upload flag.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.common.lib.settings.SettingsManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;

/**
 * 复制朗读设置上传
 */
final class CopyReadSettingStatsReporter implements Runnable {
	
	@Override
	public void run() {
		// The flag is cleared before any event is recorded. CopyReadSettingUploader.runOnce clears
		// it again after run returns, so even a run that throws midway counts as done.
		SettingsManager
				.getSettings("FLYSETTING")
				.setBoolean("com.iflytek.readassistant.lazyreader.KEY_UPLOAD_COPY_READ_SETTING_STATE",
						false);
		// 复制朗读设置
		DataStatisticsHelper.recordOpEventWithBuilder(
				"IF10001",
				EventExtraBuilder
						.create()
						.setExtra("d_state",
								String.valueOf(CopyReadPrefs.isCopyLinkEnabled())));
		DataStatisticsHelper.recordOpEventWithBuilder(
				"IF10002",
				EventExtraBuilder
						.create()
						.setExtra("d_state",
								String.valueOf(CopyReadPrefs.isCopyTextEnabled())));

		DataStatisticsHelper.recordOpEventWithBuilder(
				"IF10003",
				EventExtraBuilder
						.create()
						.setExtra("d_textlimit",
								String.valueOf(CopyReadPrefs.getTextLimit())));
	}
	
}
