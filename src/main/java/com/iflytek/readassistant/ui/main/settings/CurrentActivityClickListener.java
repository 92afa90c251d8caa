/*
 * Handles taps on the current-activity row. It records an operation event, and if the row holds an
 * activity it marks that activity's status when its label is showing and refreshes the row. It
 * then opens the activity's URL in the in-app browser, with the title and the play, add-to-doc,
 * share and more controls hidden.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.activity.CurrentActivityManager;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.EntryType;
import com.iflytek.readassistant.ui.browser.ShowFlag;

final class CurrentActivityClickListener implements View.OnClickListener {
	final CurrentActivitySettingView settingView;

	CurrentActivityClickListener(CurrentActivitySettingView currentActivitySettingView) {
		this.settingView = currentActivitySettingView;
	}

	@Override
	public final void onClick(final View view) {
		DataStatisticsHelper.recordOpEvent("FT04011");
		// With no activity loaded, only the statistic is recorded.
		if (this.settingView.currentActivity != null) {
			if (this.settingView.hasCurrentActivity) {
				// Marking comes before refreshCurrentActivity so the refresh sees the new status;
				// it runs only when the label was showing.
				CurrentActivityManager.getInstance()
						.markActivityStatus(this.settingView.currentActivity);
				this.settingView.refreshCurrentActivity();
			}

			ActivityLauncher.startBrowserActivity(this.settingView.context, BrowserData.create().setId("").setShowTitle(false).setTitle("")
					.setUrl(this.settingView.currentActivity.url).setImageUrl("")
					.setSource(ArticleSource.unknown).setPlayFlag(ShowFlag.FLAG_NOT_SHOW)
					.setAddToDocFlag(ShowFlag.FLAG_NOT_SHOW).setShareFlag(ShowFlag.FLAG_NOT_SHOW)
					.setMoreFlag(ShowFlag.FLAG_NOT_SHOW).setBusinessData(null)
					.setEntry(EntryType.URL));
		}
	}
}
