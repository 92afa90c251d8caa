/*
 * Tracks page loads in the browser's web view. On page start it prepares page data for the URL,
 * records the first original URL as rootUrl, refreshes the subscribe, collection and list UI, and
 * applies the web skin. On page finish it may inject content and shows the close button when back
 * navigation is possible. Otherwise it treats the page as the root, and last it runs the
 * activity's page-finished action. Both callbacks give a URL without page data the page data of
 * loadedUrl.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.browser.listeners.PageListener;
import com.iflytek.readassistant.ui.skin.WebAppearanceUtils;

final class WebPageListener implements PageListener {
	final BrowserActivity activity;

	WebPageListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted2(final WebViewEx webviewEx, final String url) {
		Logger.debug("BrowserActivity", "onPageStarted() url = " + url);
		BrowserActivity.logPageUrls(this.activity);
		this.activity.preparePageData(url);
		String mCurrentUrl = webviewEx.getOriginalUrl();

		// Only while rootUrl is empty does the first page with an original URL become the root; it
		// inherits loadedUrl's page data if it has none.
		if (TextUtils.isEmpty(this.activity.rootUrl) && !TextUtils.isEmpty(mCurrentUrl)) {
			if (this.activity.pageDataMap.get(url) == null) {
				this.activity.pageDataMap.put(url, this.activity.pageDataMap.get(this.activity.loadedUrl));
			}
			this.activity.rootUrl = mCurrentUrl;
		}

		// Refreshed after the page data and rootUrl are settled, so the UI reflects the new page.
		this.activity.updateSubscribeHint();
		this.activity.updateCollectionButton();
		this.activity.refreshItems();
		WebAppearanceUtils.showSkinForWebView2(this.activity.webView, this.activity.webViewShadow, url);
	}

	@Override
	public final void onPageFinished2(final WebViewEx webviewEx, final String url) {
		Logger.debug("BrowserActivity", "onPageFinished() url = " + url);
		// Content is injected only when the browser data has no title.
		if (StringUtils.isEmpty(this.activity.browserData.getTitle())) {
			BrowserActivity.injectContentToWebView(this.activity, webviewEx);
		}

		if (this.activity.webView.canGoBack()) {
			// 0 is View.VISIBLE.
			this.activity.closeButton.setVisibility(0);
			Logger.debug("BrowserActivity", "onPageFinished() can go back");
		} else {
			Logger.debug("BrowserActivity", "onPageFinished() can't go back");
			// With no back history the finished page is the root. It inherits loadedUrl's data
			// when it has none, and the UI refreshes only in that case.
			if (this.activity.pageDataMap.get(url) == null) {
				this.activity.pageDataMap.put(url, this.activity.pageDataMap.get(this.activity.loadedUrl));
				this.activity.updateSubscribeHint();
				this.activity.updateCollectionButton();
				this.activity.refreshItems();
			}
			// Replaces the original URL recorded at page start with the finished URL.
			this.activity.rootUrl = url;
		}

		BrowserActivity.logPageUrls(this.activity);
		// Runs last, after rootUrl and the UI are settled; a null action means nothing to run.
		if (this.activity.pageFinishedAction != null) {
			this.activity.pageFinishedAction.onAction();
		}
	}

	@Override
	public final void onPageCommitVisible2(final String url) {
		// Only logs; page data and UI are left untouched here.
		Logger.debug("BrowserActivity", "onPageCommitVisible() url = " + url);
		BrowserActivity.logPageUrls(this.activity);
	}
}
