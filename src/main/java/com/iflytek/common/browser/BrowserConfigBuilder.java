/*
 * Collects listeners and settings with defaults, then builds a BrowserConfig and installs it on a
 * WebViewEx. The WebViewEx constructor runs it once with the defaults.
 */
package com.iflytek.common.browser;

import com.iflytek.common.browser.listeners.BrowserListener;

import java.util.ArrayList;
import java.util.List;

/**
 * BrowserConfig Builder
 */
public final class BrowserConfigBuilder {

    // 浏览器监听
    private List<BrowserListener> handlers = new ArrayList<>();
    // scheme
    private String scheme = "iflytek:";
    // bridge名称
    private String bridgeName = "ifly_kt";
    // 是否开启JS
    private boolean jsEnabled = true;


    /**
     * 添加handler
     */
    public final BrowserConfigBuilder addHandler(BrowserListener handler) {
        // A listener already present by equals is not added again, so it is notified once per
        // event.
        if (!this.handlers.contains(handler)) {
            this.handlers.add(handler);
        }
        return this;
    }


    /**
     * 应用构建好的BrowserConfig到WebViewEx
     */
    public final void applyTo(WebViewEx webView) {
        BrowserConfig config = new BrowserConfig();
        // The config shares this list rather than a copy, so handlers added to the builder after
        // applyTo are also seen by the config.
        config.handlers = this.handlers;
        config.scheme = this.scheme;
        config.bridgeName = this.bridgeName;
        config.jsEnabled = this.jsEnabled;
        webView.setConfig(config);
    }
}
