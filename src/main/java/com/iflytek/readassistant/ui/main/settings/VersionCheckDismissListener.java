/*
 * Dismiss listener: when the dialog it is set on is dismissed, it passes the stored view to the
 * static VersionCheckSettingView.onUpdateDialogDismissed.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.DialogInterface;

final class VersionCheckDismissListener implements DialogInterface.OnDismissListener {
	final VersionCheckSettingView settingView;

	VersionCheckDismissListener(VersionCheckSettingView versionCheckSettingView) {
		this.settingView = versionCheckSettingView;
	}

	@Override
	public final void onDismiss(final DialogInterface dialogInterface) {
		VersionCheckSettingView.onUpdateDialogDismissed(this.settingView);
	}
}
