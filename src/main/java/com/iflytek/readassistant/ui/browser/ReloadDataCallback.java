/*
 * Login callback that reloads the current web view when login succeeded and a reload was
 * requested. It then opens the browser activity for the stored BrowserData, using the interface's
 * context.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.usersession.LoginResultCallback;

final class ReloadDataCallback implements LoginResultCallback {
    final CommonUtilsJsInterface jsInterface;
    final boolean reloadPage;
    final BrowserData browserData;

    ReloadDataCallback(CommonUtilsJsInterface jsInterface, boolean reloadPage, BrowserData browserData) {
        this.jsInterface = jsInterface;
        this.reloadPage = reloadPage;
        this.browserData = browserData;
    }

    @Override
    public final void onResult(boolean success) {
        // A failed login skips the reload but still starts the activity.
        if (success && this.reloadPage) {
            this.jsInterface.mWebView.reload();
        }
        ActivityLauncher.startBrowserActivity(this.jsInterface.mContext, this.browserData);
    }
}
