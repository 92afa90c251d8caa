/*
 * Holds the settings a WebViewEx reads while running: the listener list, the bridge scheme, the
 * user-agent suffix and the JavaScript switch. BrowserConfigBuilder fills the package fields and
 * hands the result to WebViewEx.setConfig.
 */
package com.iflytek.common.browser;

import com.iflytek.common.browser.listeners.BrowserListener;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView配置内容
 *
 */
public final class BrowserConfig {

    // 浏览器监听
    List<BrowserListener> handlers;

    // scheme
    String scheme;

    // bridge名称
    String bridgeName;

    // 是否开启JS
    boolean jsEnabled;

    /**
     * Package-private, so instances come only from this package, such as from
     * BrowserConfigBuilder.applyTo.
     */
    BrowserConfig() {
    }

    public final String getScheme() {
        return scheme;
    }

    public final String getBridgeName() {
        return bridgeName;
    }

    public final boolean isJsEnabled() {
        return jsEnabled;
    }

    /**
     * Returns a new list of the listeners that are instances of clz, in registration order, and an
     * empty list when none match. A listener that implements several interfaces appears in each
     * matching result.
     */
    @SuppressWarnings("unchecked")
    public final <T> List<T> getHandlers(Class<T> clz) {
        List<T> result = new ArrayList<T>();
        for (BrowserListener handler : this.handlers) {
            if (clz.isInstance(handler)) {
                result.add((T) handler);
            }
        }
        return result;
    }
}
