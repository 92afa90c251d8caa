/*
 * Dialog button handler that confirms the pending JavaScript alert result, letting the page's
 * alert() call return; BrowserChromeClient attaches it to the OK button.
 */
package com.iflytek.common.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * ChromeClient confirm事件监听
 */
final class ConfirmListener implements DialogInterface.OnClickListener {

    final JsResult result;
    final BrowserChromeClient chromeClient;

    public ConfirmListener(BrowserChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
