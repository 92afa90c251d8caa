/*
 * When the share dialog is dismissed, tells the web page that sharing succeeded by injecting a
 * JSON message through OperDetailUtils.
 */
package com.iflytek.readassistant.ui.browser;

import org.json.JSONObject;

import com.iflytek.readassistant.ui.dialog.ShareDialogCallback;

final class ShareSuccessCallback implements ShareDialogCallback
{
    final ShareCallback shareCallback;

    ShareSuccessCallback(ShareCallback arg1)
    {
        this.shareCallback = arg1;
    }

    @Override
    public final void onDismiss()
    {
        JSONObject json = new JsonBuilder().put("articleId", this.shareCallback.shareRunnable.articleId).buildJson();
        // The article-id object is nested under "data", next to the type "shareSuccess".
        String arg1 = new JsonBuilder().put("type", "shareSuccess").put("data", json).toJsonString();
        this.shareCallback.shareRunnable.operDetailUtils.injectWebViewClientOptionDone(arg1);
    }
}
