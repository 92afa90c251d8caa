/*
 * Forwards a click on a common settings row to that row's onItemClick hook, which is protected and
 * so reachable from this package.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
	final CommonSettingView settingView;

	SettingClickListener(CommonSettingView settingItemView) {
		this.settingView = settingItemView;
	}

	@Override
	public final void onClick(final View view) {
		this.settingView.onItemClick();
	}
}
