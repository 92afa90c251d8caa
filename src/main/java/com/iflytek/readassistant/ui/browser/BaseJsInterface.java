/*
 * Base for objects the page's script can call: keeps the Android context and the WebView so
 * subclasses can show UI and call back into the page.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.webkit.WebView;

/**
 * @ClassName: BaseJsInterface
 * @Description: 对外暴露接口基类
 */
public class BaseJsInterface {
    protected Context mContext;
    protected WebView mWebView;

    public BaseJsInterface(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }
}
