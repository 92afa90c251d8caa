/*
 * Opens the article manager for the current category once the login check it was given calls
 * onComplete, then records a statistics event.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.os.Bundle;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.article.DocumentItemManagerActivity;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;

final class ManageArticleTaskCallback implements LoginCompleteCallback {
	final SettingsMenuListener menuListener;

	ManageArticleTaskCallback(SettingsMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onComplete() {
		// Read when onComplete runs, not when the menu item was tapped, so a category switch in
		// between changes which set is opened.
		String documentSetId = CategoryManager.getInstance().getCategory();

		Bundle extras = new Bundle();
		extras.putSerializable("EXTRA_DOCUMENT_SET_ID",
				documentSetId);
		ActivityLauncher.startActivityForClass(this.menuListener.titleView.getContext(),
				DocumentItemManagerActivity.class, extras);
		DataStatisticsHelper.recordOpEvent("FT01049");
	}
}
