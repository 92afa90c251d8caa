/*
 * Public entry point for fetching a page's article and guide sites. It rejects an empty URL, then
 * hands the request to a WebAnalysisHelper with a WrapperListener that relays the outcome to the
 * caller's WebAnalysisResultListener.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;

/**
 * 网页正文获取
 */
public final class WebAnalysisWrapper {

    static final String TAG = "WebAnalysisWrapper";

    private WebAnalysisHelper helper = new WebAnalysisHelper();

    WebAnalysisResultListener listener;

    private String url;
    /**
     * 获取网页正文和分类信息
     */
    public final void getWebAnalysisResult(String url, WebAnalysisResultListener listener) {
        Logger.debug(TAG, "getWebAnalysisResult url = " + url);

        // An empty URL is answered at once with "300006" through the passed listener, which must
        // not be null here. The helper's own "100001" check is therefore never reached from this
        // path.
        if (TextUtils.isEmpty(url)) {
            Logger.debug(TAG, "getWebAnalysisResult param not legal");
            listener.onError(url, "300006");
            return;
        }

        // Only the most recent listener is kept, and WrapperListener reads it when the reply
        // arrives.
        this.listener = listener;
        this.url = url;

        if (helper != null) {
            helper.analyze(url, new WrapperListener(this));
        }
    }

}
