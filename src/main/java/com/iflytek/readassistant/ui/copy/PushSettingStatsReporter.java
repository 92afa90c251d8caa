package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.business.statisitics.DataStatsHelper;
import com.iflytek.readassistant.business.statisitics.StatsParams;

/**
 * 推送设置上报
 */
final class PushSettingStatsReporter implements Runnable {
	
	@Override
	public void run() {
		// Always reports "1", whatever the push setting actually is.
		DataStatsHelper.uploadEvent(
				"IF13001",
				StatsParams
						.create()
						.put("d_state", "1")
						.build());
	}
}
