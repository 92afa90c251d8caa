/*
 * Error overlay for a WebViewEx. On a load error it hides the web view, shows itself and fills its
 * ErrorView with a message and a retry handler. The page-finished and page-commit callbacks show
 * the web view again only while errorShown is true, and clear the flag so this happens once.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.browser.listeners.PageListener;
import com.iflytek.common.browser.listeners.ReceivedErrorListener;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.lazyreader.R;

/**
 * @ClassName: WebErrorView
 * @Description: 网页加载失败时显示的错误视图
 */
public class WebErrorView extends FrameLayout implements ReceivedErrorListener, PageListener {
    /**
     * The web view that last reported an error; the page callbacks make this view visible again.
     */
    WebViewEx webView;
    private ErrorView errorView;

    /**
     * The page callbacks act only while this is true.
     */
    boolean errorShown;

    public WebErrorView(@NonNull Context context) {
        this(context, null);
    }

    public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The error layout is inflated into this FrameLayout. The view starts hidden until an
        // error arrives.
        LayoutInflater.from(context).inflate(R.layout.ra_view_web_error, this);

        errorView = (ErrorView) findViewById(R.id.error_view);

        setVisibility(GONE);
    }

    @Override
    public final void onReceivedError2(WebViewEx webViewEx) {
        Logger.debug("WebErrorView", "onReceivedError() ");
        // The web view is hidden and the overlay shown before the message is chosen.
        webViewEx.setVisibility(GONE);
        this.setVisibility(VISIBLE);
        this.webView = webViewEx;
        errorShown = false;
        // With a network connection, the user is asked to tap to retry. Without one, a "not
        // connected" message with a settings option is shown. Both use the same retry listener.
        if (NetworkUtils.isNetworkAvailable()) {
            errorView.setErrorText("加载失败，请点击页面重试").showError(retryListener);
        } else {
            errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
        }
    }

    @Override
    public final void onPageStarted2(WebViewEx webView1, String s) {
        Logger.debug("WebErrorView", "onPageStarted() ");
    }

    @Override
    public final void onPageFinished2(WebViewEx webView1, String s) {
        // Clearing the flag makes a second finish or commit event a no-op. This view itself is not
        // hidden here.
        if (errorShown) {
            errorShown = false;
            webView.setVisibility(VISIBLE);
        }
    }

    /**
     * Field initializers run before the constructor body, so the listener exists before any error
     * callback can use it.
     */
    private OnClickListener retryListener = new RetryClickListener(this);

    @Override
    public final void onPageCommitVisible2(String s) {
        Logger.debug("WebErrorView", "onPageCommitVisible() ");
        // Same restore as onPageFinished2, on whichever of the two events comes first.
        if (errorShown) {
            errorShown = false;
            webView.setVisibility(VISIBLE);
        }
    }
}
