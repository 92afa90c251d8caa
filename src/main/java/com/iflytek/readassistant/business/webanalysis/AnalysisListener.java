/*
 * Receives the outcome of one page analysis, keyed by the requested URL.
 */
package com.iflytek.readassistant.business.webanalysis;

interface AnalysisListener {
    void onResult(String url, WebAnalysisInfo webAnalysisInfo);

    void onError(String url, String error);
}
