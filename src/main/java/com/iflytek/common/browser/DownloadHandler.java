/*
 * Handles download requests from a WebViewEx by offering the URL to other apps through an
 * ACTION_VIEW intent, unless the first InterceptCheck listener in the view's config claims the
 * download. Nothing is fetched here; the system picks which app opens the link.
 */
package com.iflytek.common.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.browser.listeners.InterceptCheck;

import java.util.List;

/**
 * 下载回调
 *
 */
public final class DownloadHandler implements DownloadListener {

    final WebViewEx webView;

    public DownloadHandler(WebViewEx webView) {
        this.webView = webView;
    }

    /**
     * 当有文件要下载的时候调用
     *
     * @param url               表示文件下载地址
     * @param userAgent         表示webkit浏览器名称
     * @param contentDisposition
     * @param mimetype          表示当前下载文件手机内容类型：jpg(image/jpeg) gif(image/gif)
     * @param contentLength     表示文件的大小
     */
    @Override
    public final void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimetype,
                                long contentLength) {

        Logger.i("WebViewEx", "onDownloadStart url is " + url + " ,mimetype is " + mimetype + " ,contentLength is " + contentLength);

        List<InterceptCheck> interceptCheckList = this.webView.config.getHandlers(InterceptCheck.class);
        // Only the first InterceptCheck is consulted; with none registered, the link is always
        // handed off.
        if (interceptCheckList.isEmpty() || !interceptCheckList.get(0).shouldIntercept()) {
            Uri uri = Uri.parse(url);
            // 交由外部应用打开下载链接
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // Starting the activity can throw, for example when no installed app handles the
                // URI; the error is logged and the request is dropped.
                this.webView.getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.i("WebViewEx", "startActivity error", e);
            }
        }
    }
}
