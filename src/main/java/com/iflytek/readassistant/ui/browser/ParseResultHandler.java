/*
 * Adapts web-analysis results to the browser. Both outcomes hide the loading indicator. On success
 * the info goes to an optional ParseResultCallback and the list items are refreshed; on error the
 * parse-failure toast is shown.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisResultListener;
import com.iflytek.readassistant.lazyreader.R;

final class ParseResultHandler implements WebAnalysisResultListener {
	final BrowserActivity activity;
	final ParseResultCallback callback;

	ParseResultHandler(final BrowserActivity activity, final ParseResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onResult(final WebAnalysisInfo webAnalysisInfo) {
		this.activity.hideLoading();
		// The callback may be null, in which case only the UI is updated.
		if (this.callback != null) {
			this.callback.onResult(webAnalysisInfo);
		}
		// Runs after the callback, so the items reflect any page data it saved.
		this.activity.refreshItems();
	}

	@Override
	public final void onError(final String code, final String message) {
		this.activity.hideLoading();
		this.activity.showToast(R.string.ra_web_analysix_fail);
	}
}
