/*
 * Page callbacks for the browser's WebViewEx. Only page start does any work: it applies the skin
 * to the web view for the new URL, using the activity's shadowView. The page-finished and
 * commit-visible callbacks do nothing.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.browser.listeners.PageListener;
import com.iflytek.readassistant.ui.skin.WebAppearanceUtils;

final class BrowserWebViewListener implements PageListener {
    final CommonBrowserActivity activity;

    BrowserWebViewListener(CommonBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted2(WebViewEx webviewex, String url) {
        WebAppearanceUtils.showSkinForWebView2(webviewex, activity.shadowView, url);
    }

    @Override
    public final void onPageFinished2(WebViewEx webView, String url) {
    }

    @Override
    public final void onPageCommitVisible2(String url) {
    }
}
