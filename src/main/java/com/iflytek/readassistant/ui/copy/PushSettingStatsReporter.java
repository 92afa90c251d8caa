/*
 * Records one push-setting statistics event with d_state fixed to "1", passing the builder's
 * extras rather than the builder.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;

/**
 * 推送设置上报
 */
final class PushSettingStatsReporter implements Runnable {
	
	@Override
	public void run() {
		DataStatisticsHelper.recordOpEventWithParams(
				"IF13001",
				EventExtraBuilder
						.create()
						.setExtra("d_state", "1")
						.getExtras());
	}
}
