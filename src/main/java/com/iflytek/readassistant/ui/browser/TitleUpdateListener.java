/*
 * Shows the web page's title in the browser title bar, but only when the browser data asks for the
 * web title and no article title is set.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.common.browser.listeners.TitleListener;

final class TitleUpdateListener implements TitleListener {
	final BrowserActivity activity;

	TitleUpdateListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTitleReceived(final String title) {
		if (this.activity.browserData.isUseWebTitle()) {
			// An article title, when present, takes precedence and is never overwritten here.
			if (TextUtils.isEmpty(this.activity.articleTitle)) {
				this.activity.titleView.setText(title);
			}
		}
	}
}
