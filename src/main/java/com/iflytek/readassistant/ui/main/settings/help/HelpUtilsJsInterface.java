/*
 * Script bridge, registered as HelpUtils by HelpSettingActivity, that lets the help page open the
 * feedback screen through a SuggestListener.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.ui.browser.BaseJsInterface;

/**
 * 帮助JS与APP交互接口
 */
public class HelpUtilsJsInterface extends BaseJsInterface {
    private SuggestListener mListener;

    public HelpUtilsJsInterface(Context context, WebView webView, SuggestListener listener) {
        super(context, webView);
        mListener = listener;
    }

    /**
     * The annotation exposes this method to page JavaScript; a null listener makes the call do
     * nothing.
     */
    @JavascriptInterface
    public void startSuggest() {
        if (mListener != null) {
            mListener.onSuggest();
        }
    }
}
