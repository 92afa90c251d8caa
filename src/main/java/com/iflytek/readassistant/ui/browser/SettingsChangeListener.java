/*
 * Handles picks from the browser settings menu. Font size opens the font-size dialog; night mode
 * toggles between day and night mode. Each records a statistics event, and other setting types do
 * nothing.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.font.FontSizeDialog;
import com.iflytek.readassistant.ui.main.settings.popup.OnSettingSelectedListener;
import com.iflytek.readassistant.ui.main.settings.popup.SettingType;
import com.iflytek.readassistant.ui.skin.NightModeManager;

final class SettingsChangeListener implements OnSettingSelectedListener {
	final BrowserActivity activity;

	SettingsChangeListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(final SettingType type) {
		String state;
		if (type != SettingType.NIGHT_MODE_SET) {
			if (type == SettingType.FONT_SIZE_SET) {
				new FontSizeDialog(this.activity).showDialog();
				DataStatisticsHelper.recordOpEvent("FT05005");
			}
		} else {
			NightModeManager.getInstance().toggleDayMode();
			// Read after the toggle, so the event records the new mode: "0" for day, "1" for
			// night.
			state = NightModeManager.getInstance().isDayMode() ? "0" : "1";
			DataStatisticsHelper.recordOpEventWithBuilder("FT05006", EventExtraBuilder.create().setExtra("d_state", state));
		}
	}
}
