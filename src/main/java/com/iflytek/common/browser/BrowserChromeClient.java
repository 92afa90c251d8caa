/*
 * Routes WebView chrome events for a WebViewEx to handlers registered in its config. Titles and
 * load progress go to every TitleListener and ProgressListener, and the first StateCheck handler
 * decides whether JavaScript alerts and prompts are handled. Prompts whose message starts with the
 * config scheme act as a bridge from JavaScript to native code, answered at once with the string
 * that callBridge returns. Alerts become native dialogs, geolocation requests are refused, and
 * storage quotas are raised to twice the requested size.
 */
package com.iflytek.common.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.browser.listeners.ProgressListener;
import com.iflytek.common.browser.listeners.StateCheck;
import com.iflytek.common.browser.listeners.TitleListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 浏览器视觉与交互事件的回调接口
 *
 */
final class BrowserChromeClient extends WebChromeClient {
    /**
     * The owning view: its config supplies the handler lists and the scheme, and its context and
     * window token decide whether a dialog can be shown.
     */
    final WebViewEx webView;

    BrowserChromeClient(WebViewEx webView) {
        this.webView = webView;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        Logger.i("WebViewEx", "onReceivedTitle, title is " + title);

        for (TitleListener listener : ((WebViewEx) this.webView).config.getHandlers(TitleListener.class)) {
            listener.onTitleReceived(title);
        }

        super.onReceivedTitle(view, title);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        Logger.i("WebViewEx", "onProgressChanged, newProgress is " + newProgress +
                ", url is " + view.getUrl());

        for (ProgressListener listener : ((WebViewEx) this.webView).config.getHandlers(ProgressListener.class)) {
            listener.onProgressChanged(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.i("WebViewEx", "onJsAlert, url is "+url+", message is "+message);
        // A missing or dead window token means no dialog can be attached, so the alert is
        // cancelled to settle the JsResult.
        if (webView.getWindowToken() == null || !webView.getWindowToken().isBinderAlive()) {
            Logger.w("WebViewEx", "onJsAlert begin, but windowToken is not valid, so return");
            result.cancel();
            return true;
        }

        Context context = webView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            // Returning true claims the alert without showing a dialog, because a finishing or
            // destroyed activity cannot host one.
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // 增加Activity的判断
                if (activity.isDestroyed()) {
                    return true;
                }
            }
        }

        List<StateCheck> stateCheckList = ((WebViewEx) this.webView).config.getHandlers(StateCheck.class);
        // A dialog is shown only when no StateCheck is registered or the first one is not ready;
        // otherwise the alert is claimed and nothing is displayed.
        if (stateCheckList.isEmpty() || !stateCheckList.get(0).isReady()) {
            AlertDialog.Builder dlg = new AlertDialog.Builder(webView.getContext());

            try {
                // A message such as ["Notice","Saved"] gives the title Notice and the body Saved;
                // anything else falls back to the raw message under the title Alert.
                JSONArray json = new JSONArray(message);
                String title = json.getString(0);
                String content = json.getString(1);
                dlg.setTitle(title).setMessage(content);

            }catch(JSONException e) {
                Logger.w("WebViewEx", "onJsAlert error, so show a default dialog");
                dlg.setMessage(message).setTitle("Alert");

            }
            // The dialog cannot be cancelled, so it closes only through OK or Cancel, and each of
            // their listeners receives the JsResult.
            dlg.setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new ConfirmListener(this, result))
                    .setNegativeButton(android.R.string.cancel, new CancelListener(this, result))
                    .create().show();
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.i("WebViewEx", "web request begin, message is "+message+", defaultValue is "+defaultValue);
        List<StateCheck> stateCheckList = ((WebViewEx) this.webView).config.getHandlers(StateCheck.class);
        // While the first StateCheck reports busy, the prompt is claimed and dropped.
        if (!stateCheckList.isEmpty() && stateCheckList.get(0).isBusy() ) {
            return true;
        }

        // Messages that start with the configured scheme are bridge calls; every other prompt gets
        // the default WebView handling.
        if (message.startsWith(((WebViewEx) this.webView).config.getScheme())) {
            try {
                // Drops the first eight characters and parses the rest as a JSON array, so a tail
                // of ["user","login"] gives service user and method login, with defaultValue
                // passed to the call.
                JSONArray params = new JSONArray(message.substring(8));
                String service = params.getString(0);
                String method = params.getString(1);
                String responseJson = webView.callBridge(service, method, defaultValue);
                Logger.i("WebViewEx", "web request end, result is " + responseJson);
                // The bridge response becomes the prompt's return value in the page.
                result.confirm(responseJson);
            } catch (JSONException e) {
                // A parse failure still confirms, with a fixed error string, so the page gets a
                // value back.
                result.confirm("{ code: 'Error', message: 'Error' }");
                Logger.w("WebViewEx", "onJsPrompt error", e);
            }
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Denies location access for the origin and does not keep the decision.
        callback.invoke(origin, false, false);

        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * 当appcache达到其最大尺寸时执行
     */
    @Override
    public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // 这里设置缓存和数据库大小为原来的2倍
        quotaUpdater.updateQuota(spaceNeeded * 2);

    }

    /**
     * 当WebSQL的原创数据库没有足够的空间
     */
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // 这里设置缓存和数据库大小为原来的2倍
        quotaUpdater.updateQuota(estimatedSize * 2);
    }
}
