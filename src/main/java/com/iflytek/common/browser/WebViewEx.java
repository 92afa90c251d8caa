/*
 * A WebView preset for hosted pages. The constructor applies a default BrowserConfig and turns on
 * wide viewport, DOM storage, database, geolocation and app cache in private directories. It then
 * installs the page client, BrowserChromeClient, a JavaScript bridge and DownloadHandler, all
 * holding this view. Pages reach native code through prompt() messages that BrowserChromeClient
 * passes to callBridge, which forwards them to the bridge. dispatchTouchEvent swallows a second
 * quick tap near the first, so the page never sees that second tap.
 */
package com.iflytek.common.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.browser.bridge.ComponentManager;

/**
 * 增强型WebView
 *
 */

@SuppressLint("SetJavaScriptEnabled")

public class WebViewEx extends NestedScrollWebView {

    // 记录当前页面url
    protected String currentUrl;
    // js bridge，处理通讯
    protected ComponentManager jsBridge;
    // 配置信息
    BrowserConfig config;

    /**
     * Time and position of the last ACTION_DOWN; zero coordinates mean no first tap is pending.
     */
    private long lastTapTime = 0;
    private int lastTapX = 0;
    private int lastTapY = 0;
    /**
     * Slops are kept squared so distances can be compared without a square root.
     */
    private int doubleTapSlopSq;
    private int touchSlopSq;
    private ViewConfiguration viewConfig;

    public WebViewEx(Context context) {
        this(context, null);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewConfig =  ViewConfiguration.get(getContext());
        doubleTapSlopSq = viewConfig.getScaledDoubleTapSlop() * viewConfig.getScaledDoubleTapSlop();
        touchSlopSq = viewConfig.getScaledTouchSlop() * viewConfig.getScaledTouchSlop();

        // Applying the builder calls setConfig, so config is non-null before any client or
        // listener reads it.
        BrowserConfigBuilder builder = new BrowserConfigBuilder();
        builder.applyTo(this);

        // 获取webview设置，修改相关特性
        WebSettings settings = getSettings();
        setInitialScale(0);
        // 设置滚动条显示
        setVerticalScrollbarOverlay(true);
        setHorizontalScrollbarOverlay(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // 设置宽屏
        settings.setUseWideViewPort(true);
        // 设置概览模式加载网页
        settings.setLoadWithOverviewMode(true);
        // 优先级：html
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置是否允许js调用window.open，允许
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 排版算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启数据库API功能
        settings.setDatabaseEnabled(true);
        // 配置数据库路径，这里使用应用程序自己目录中的数据库目录
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);
        // 开启地理位置访问
        settings.setGeolocationEnabled(true);
        // Geolocation permissions share the database directory.
        settings.setGeolocationDatabasePath(databasePath);
        // 应用缓存机制,配置缓存大小
        // 这里配置一个8M的大小
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        // 设置允许文件访问
        settings.setAllowFileAccess(true);
        // 设置允许缓存
        settings.setAppCacheEnabled(true);
        // 设置缓存路径,通过上下文获取缓存路径,并设置文件缓存 API 功能
        String appCachePath = getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCachePath);
        //设置插件状态
        settings.setPluginState(WebSettings.PluginState.OFF);
        // The setter exists from API 16, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 设置是否能从 file schema 里读取数据
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // 初始化Client
        WebViewEventClient webViewClient = new WebViewEventClient(this);
        this.setWebViewClient(webViewClient);

        // 初始化ChromeClient
        this.setWebChromeClient(new BrowserChromeClient(this));

        // 初始化js桥
        jsBridge = new ComponentManager(getContext(), this);

        // 设置下载回调
        this.setDownloadListener(new DownloadHandler(this));

        applyConfig(config);
    }

    /**
     * Called by BrowserConfigBuilder.applyTo; stores the config and updates the settings at once.
     */
    final void setConfig(BrowserConfig config) {
        this.config = config;
        applyConfig(config);
    }

    private void applyConfig(BrowserConfig config) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(config.isJsEnabled());
        // Appends the bridge name to the current user agent each time it runs, letting pages
        // detect the bridge. With a user agent "X" and the default config the result is "X
        // ifly_kt", and a second run adds another suffix.
        settings.setUserAgentString(settings.getUserAgentString() + " " + config.getBridgeName());
        Logger.i("WebViewEx", "webview new ua is " + settings.getUserAgentString());
    }

    public final String callBridge(String service,
                                  String method,
                                  String argsJson) {
        // Returns an empty string when there is no bridge; the string goes back to the page as the
        // prompt() result.
        return (jsBridge == null) ? "" : jsBridge.exec(service, method, argsJson);
    }

    public final void destroyWebView() {
        // jsBridge is created in the constructor; only the bridge is released here, not the
        // WebView.
        jsBridge.release();
    }

    public final String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A DOWN within the jump tap timeout of the previous DOWN and inside the double-tap slop
        // is consumed here. With a slop of 100 px, taps at (200,300) and (230,340) are 2500 apart
        // squared, under 10000, so the second tap is swallowed. The stored time and spot are
        // refreshed, so a third quick tap is measured from the second. A tap landing on x or y 0
        // never arms the check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long clickTime;
            if ((clickTime = System.currentTimeMillis()) - lastTapTime <= ViewConfiguration.getJumpTapTimeout()
                    && lastTapX != 0 && lastTapY != 0
                    && (doubleTapSlopSq) >
                    ((int) ev.getX() - lastTapX) * ((int) ev.getX() - lastTapX) + ((int) ev.getY() - lastTapY) * ((int) ev.getY() - lastTapY)

                    ) {
                lastTapTime = clickTime;
                lastTapX = (int) ev.getX();
                lastTapY = (int) ev.getY();
                Logger.d("WebViewEx", "------------->> webview-action : handle double-tap" );
                return true;
            } else {
                lastTapX = (int) ev.getX();
                lastTapY = (int) ev.getY();
                lastTapTime = clickTime;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && lastTapX != 0 && lastTapY != 0
                && touchSlopSq <=
                ((int) ev.getX() - lastTapX) * ((int) ev.getX() - lastTapX) + ((int) ev.getY() - lastTapY) * ((int) ev.getY() - lastTapY)
            ) {
            // Moving at least the touch slop away from the last tap makes it a drag. The stored
            // coordinates are cleared, so the next DOWN cannot count as a double tap.
            lastTapX = 0;
            lastTapY = 0;
            Logger.d("WebViewEx", "------------->> webview-action : cancel double-tap");
        }

        boolean result = false;
        // Any exception from the WebView's own dispatch is logged and the event is reported as not
        // handled.
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.e("WebViewEx", "dispatchTouchEvent failed", e);
        }
        return result;
    }
}
