/*
 * Base activity for a full-screen web page; subclasses provide the URL and, optionally, a custom
 * title bar view. onCreate builds the layout and colours the WebView for day or night mode. It
 * then attaches the progress bar, the error view and a page listener, picks the default or custom
 * title bar, and loads the URL. The back key first walks the WebView history before the activity
 * handles it. A skin change recolours the WebView and reapplies the web skin for the page
 * currently shown.
 */
package com.iflytek.readassistant.ui.browser;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.browser.BrowserConfigBuilder;
import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.WebViewEx2;
import com.iflytek.readassistant.ui.skin.NightModeManager;
import com.iflytek.readassistant.ui.skin.WebAppearanceUtils;

/**
 * Subclasses must return a URL from getUrl; getCustomTitleView may return null to keep the default
 * title bar.
 */
public abstract class CommonBrowserActivity extends BaseActivity {
    /**
     * 页面WebView
     */
    protected WebViewEx webView;
    /**
     * 默认标题栏
     */
    private LinearLayout defaultTitleBar;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleText;
    /**
     * 子类自定义Titile View
     */
    private FrameLayout customTitleBar;
    private WebProgressView progressBar;
    private WebErrorView errorView;

    /**
     * Shadow overlay passed to the web skin helper when the skin changes.
     */
    ImageView shadowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init view
        setContentView(R.layout.ra_activity_common_browser);
        defaultTitleBar = (LinearLayout) findViewById(R.id.common_browser_default_title_part);
        leftButton = (ImageView) findViewById(R.id.common_browser_default_title_left_btn);
        rightButton = (ImageView) findViewById(R.id.common_browser_default_title_right_btn);
        titleText = (TextView) findViewById(R.id.common_browser_default_title_content_text);
        customTitleBar = (FrameLayout) findViewById(R.id.common_browser_custom_title_part);
        // The layout's view must be a WebViewEx2 for this cast to succeed; it is stored through
        // its WebViewEx type.
        webView = (WebViewEx2) findViewById(R.id.common_browser_web_view);
        // The background must be set after webView is assigned, or this call would dereference
        // null.
        updateWebViewBackground();

        errorView = (WebErrorView) findViewById(R.id.common_browser_web_error_view);
        progressBar = (WebProgressView) findViewById(R.id.common_browser_progress_bar);
        shadowView = (ImageView) findViewById(R.id.web_view_shadow);

        // The handlers are registered before loadUrl, so progress and errors of the first load
        // reach them.
        new BrowserConfigBuilder()
                .addHandler(progressBar)
                .addHandler(errorView)
                .addHandler(new BrowserWebViewListener(this))
                .applyTo(webView);

        // getCustomTitleView is called during onCreate, so subclasses cannot rely on state they
        // set up after super.onCreate returns.
        View customTitleView = getCustomTitleView();
        if (null == customTitleView) {
            defaultTitleBar.setVisibility(View.VISIBLE);
            customTitleBar.setVisibility(View.GONE);
            // The left-button listener is only wired for the default bar; a custom title view
            // handles its own controls.
            leftButton.setOnClickListener(new CloseClickListener(this));
        } else {
            defaultTitleBar.setVisibility(View.GONE);
            customTitleBar.setVisibility(View.VISIBLE);
            //设置自定义标题栏视图
            customTitleBar.addView(customTitleView);
        }

        //Load url
        webView.loadUrl(getUrl());
        // The default title text is cleared right after the load starts.
        titleText.setText(null);//使title为空
    }

    private void updateWebViewBackground() {
        if (NightModeManager.getInstance().isDayMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    /**
     * 抽象方法：获取页面的url
     */
    protected abstract String getUrl();


    /**
     * 抽象方法：获取自定义的标题栏 子类可根据需要是否返回自定义标题栏视图
     */
    protected abstract View getCustomTitleView();


    /**
     * Webview的后退和退出Activity的处理
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode
                == KeyEvent.KEYCODE_BACK) {
            //是否需要在WebView中处理back按键事件
            boolean shouldHandleByWebview = false;
            // While the WebView has history, back navigates within the page and consumes the
            // event. Only at the first page does it fall through to the activity's default
            // handling.
            if (webView.canGoBack()) {
                //处理webview 后退
                webView.goBack();
                shouldHandleByWebview = true;
            }
            if (shouldHandleByWebview) {
                return true;
            }

        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public final void onSkinUpdated() {
        // The URL is read before the background changes and is passed to the skin helper, so the
        // skin is reapplied for the page currently shown.
        String previousUrl = webView.getCurrentUrl();
        Logger.d("CommonBrowserActivity", "handleSkinChange()| currentUrl = " + previousUrl);

        updateWebViewBackground();
        WebAppearanceUtils.showSkinForWebView2(webView, shadowView, previousUrl);
    }
}
