/*
 * Relays helper results to the current listener of a WebAnalysisWrapper, holding the wrapper only
 * through a weak reference. Once the wrapper has been collected, results and errors are dropped
 * with no callback.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;

import java.lang.ref.WeakReference;

final class WrapperListener implements AnalysisListener {

    private WeakReference<WebAnalysisWrapper> wrapperRef;
    WrapperListener(WebAnalysisWrapper wrapper) {
        wrapperRef = new WeakReference<>(wrapper);
    }

    @Override
    public final void onResult(String url, WebAnalysisInfo resultInfo) {
        Logger.debug(WebAnalysisWrapper.TAG, "onResult url = " + url);
        WebAnalysisWrapper wrapper = wrapperRef.get();
        if(wrapper != null) {
            // A null result is turned into error "800002", so the caller still receives an answer.
            if (resultInfo != null) {
                Logger.debug(WebAnalysisWrapper.TAG, "onResult web info = " + resultInfo);
                if (wrapper.listener != null) {
                    wrapper.listener.onResult(resultInfo);
                    Logger.debug(WebAnalysisWrapper.TAG, "sendResult() sourceUrl = " +
                            (resultInfo.getArticleInfo() != null ? resultInfo.getArticleInfo().getContentUrl() : null));
                }
            } else {
                if (wrapper.listener != null) {
                    wrapper.listener.onError(url, "800002");
                }
            }
        }

    }

    @Override
    public final void onError(String url, String error) {
        Logger.debug(WebAnalysisWrapper.TAG, "onError url = " + url + " error = " + error);
        WebAnalysisWrapper wrapper = wrapperRef.get();
        if(wrapper != null) {
            // Errors with an empty code are dropped, and the caller then gets no callback at all.
            if (!TextUtils.isEmpty(error)) {
                if (wrapper.listener != null) {
                    wrapper.listener.onError(url, error);
                }
            }
        }
    }
}
