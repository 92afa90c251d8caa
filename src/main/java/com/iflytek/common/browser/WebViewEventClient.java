/*
 * Routes a WebView's navigation, page-lifecycle and error callbacks to the handlers registered in
 * the owning WebViewEx's config. Navigation is first checked against one BlockCheck handler. It is
 * then either loaded in this view or handed to another app by intent. Page start, commit and
 * finish go to every PageListener, and load errors go to every ReceivedErrorListener once the load
 * is stopped. The time of the latest page start is kept so the finish log can report how long the
 * load took.
 */
package com.iflytek.common.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.browser.listeners.BlockCheck;
import com.iflytek.common.browser.listeners.PageListener;
import com.iflytek.common.browser.listeners.ReceivedErrorListener;

import java.util.List;

/**
 * 通知WebView事件，并将消息广播
 * 
 */
final class WebViewEventClient extends WebViewClient {
	
	/**
	 * Owning view; its config supplies every handler list, and its currentUrl is overwritten on
	 * each page start.
	 */
	final WebViewEx webView;
	
	/**
	 * Wall-clock millis set in onPageStarted and subtracted in onPageFinished; a start at 1000 and
	 * a finish at 1850 logs 850.
	 */
	private long loadStartTime;

	
	WebViewEventClient(WebViewEx webView) {
		this.webView = webView;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.info("WebViewEx", "shouldOverrideUrlLoading url is " + url);

		// Only the first BlockCheck is consulted; with none registered, no URL is blocked.
		List<BlockCheck> checkers = ((WebViewEx) webView).config.getHandlers(BlockCheck.class);
		if (checkers.isEmpty() || !((BlockCheck) checkers.get(0)).shouldBlock()) {
			// A plain prefix test, so "https" and any "file" URL load in this view, while schemes
			// such as "tel:" or "mailto:" go to an ACTION_VIEW intent.
			if (!(url.startsWith("http") || url.startsWith("file"))) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					webView.getContext().startActivity(intent);
				} catch (Exception e) {
					Logger.info("WebViewEx", "startActivity error, uriString = " + url, e);
				}
			} else {
				view.loadUrl(url);
			}
		}

		// True in every branch, so the WebView never loads the URL by itself and a blocked URL
		// goes nowhere.
		return true;
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
		Logger.info("WebViewEx", "onLoadResource url is " + url);

		super.onLoadResource(view, url);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.info("WebViewEx", "onPageStarted url is " + url + " ,old url is " + webView.getUrl());

		webView.currentUrl = url;
		loadStartTime = System.currentTimeMillis();
		super.onPageStarted(view, url, favicon);
		
		
		for (PageListener listener : ((WebViewEx)webView).config.getHandlers(PageListener.class)) {
			listener.onPageStarted2(webView, url);
		}
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		Logger.info("WebViewEx", "onPageFinished, " + url + " load time is: " + (System.currentTimeMillis() - loadStartTime));
		
		super.onPageFinished(view, url);
		
		for (PageListener listener : ((WebViewEx)webView).config.getHandlers(PageListener.class)) {
			listener.onPageFinished2(webView, url);
		}
	}
	
	@Override
	public final void onPageCommitVisible(WebView view, String url) {
		Logger.debug("WebViewEx", "onPageCommitVisible() url = " + url);
		super.onPageCommitVisible(view, url);
		
		for (PageListener listener : ((WebViewEx)webView).config.getHandlers(PageListener.class)) {
			listener.onPageCommitVisible2(url);
		}
	}
	
	/**
	 * Stops the load first, then logs and notifies each ReceivedErrorListener with this view.
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		
		((WebViewEx) webView).stopLoading();
		
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.error("WebViewEx", "onReceivedError, errorCode is " + errorCode + " ,description is: " + description
				+ " ,failingUrl is " + failingUrl);
		
		for (ReceivedErrorListener listener : ((WebViewEx)webView).config.getHandlers(ReceivedErrorListener.class)) {
			listener.onReceivedError2((WebViewEx)webView);
		}
	}
	
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Logger.error("WebViewEx", "onReceivedSslError, url is " + view.getUrl());
		
		// Cancelling refuses the certificate, so a page with an SSL error is not loaded.
		handler.cancel();
	}

}
