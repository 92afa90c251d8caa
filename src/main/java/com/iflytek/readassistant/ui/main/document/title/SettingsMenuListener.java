/*
 * Acts on the title bar's more menu. Managing articles is passed to LoginGuard with a
 * ManageArticleTaskCallback that opens the manager, while reading history opens at once and
 * records a statistics event. Other setting types do nothing.
 */
package com.iflytek.readassistant.ui.main.document.title;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.ui.main.settings.popup.OnSettingSelectedListener;
import com.iflytek.readassistant.ui.main.settings.popup.SettingType;

final class SettingsMenuListener implements OnSettingSelectedListener {
	final DocumentTitleView titleView;
	
	SettingsMenuListener(DocumentTitleView titleView) {
		this.titleView = titleView;
	}

	@Override
	public final void onSelect(SettingType type) {
		if (type == SettingType.MANAGE_ARTICLE) {
			// The screen opens only from the callback, so LoginGuard decides when it opens; the
			// statistics event is recorded there too.
			LoginGuard.checkLogin(new ManageArticleTaskCallback(this));

		} else if (type == SettingType.READ_HISTORY) {
			ActivityLauncher.startActivityForClass(titleView.getContext(),
					ReadHistoryActivity.class, null);
			DataStatisticsHelper.recordOpEvent("FT01050");
		}
	}
}
