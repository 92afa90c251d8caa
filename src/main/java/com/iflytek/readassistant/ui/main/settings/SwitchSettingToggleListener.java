/*
 * Forwards a click to the switch row's onSwitchChanged; row clicks go to onItemClick through
 * SwitchSettingClickListener instead.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;

final class SwitchSettingToggleListener implements View.OnClickListener {
	final CommonSwitchSettingView settingView;

	SwitchSettingToggleListener(CommonSwitchSettingView settingView) {
		this.settingView = settingView;
	}

	@Override
	public final void onClick(final View view) {
		this.settingView.onSwitchChanged();
	}
}
