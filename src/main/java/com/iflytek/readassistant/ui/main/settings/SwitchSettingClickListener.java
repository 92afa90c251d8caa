/*
 * Forwards a click on a switch settings row to that row's onItemClick, while
 * SwitchSettingToggleListener sends its clicks to onSwitchChanged instead.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;

final class SwitchSettingClickListener implements View.OnClickListener {
	final CommonSwitchSettingView settingView;

	SwitchSettingClickListener(CommonSwitchSettingView commonSwitchSettingView) {
		this.settingView = commonSwitchSettingView;
	}

	@Override
	public final void onClick(final View view) {
		final boolean checked = this.settingView.checked;
		this.settingView.onItemClick();
	}
}
