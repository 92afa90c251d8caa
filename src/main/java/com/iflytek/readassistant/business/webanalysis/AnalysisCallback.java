/*
 * Turns the network reply for one page analysis into a call to the helper's notifyResult or
 * notifyError, passing the URL it was created with. A reply counts as success only when its base
 * code is "000000" and parsing yields an article; every other case maps to an error code.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.protocol.ExtendedResponse;
import com.iflytek.readassistant.business.request.ResponseListener;

final class AnalysisCallback implements ResponseListener<ExtendedResponse> {

    final WebAnalysisHelper helper;
    private String url;

    AnalysisCallback(WebAnalysisHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public final void onSuccess(long requestId, ExtendedResponse response) {
        Logger.debug(WebAnalysisHelper.TAG, "onResponse requestId = " + requestId);
        // A missing response or base header reports "200004". A server code other than "000000"
        // and a body that yields no article both report "800002".
        if (response == null || response.base == null) {
            helper.notifyError(this.url, "200004");
        } else {
            if ("000000".equals(response.base.code)) {
                WebAnalysisInfo webAnalysisInfo = WebAnalysisHelper.parseAnalysisInfo(url, response);
                if (webAnalysisInfo != null) {
                    helper.notifyResult(url, webAnalysisInfo);
                } else {
                    helper.notifyError(url, "800002");
                }
            } else {
                helper.notifyError(this.url, "800002");
            }
        }
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.debug(WebAnalysisHelper.TAG, "onErrorResponse requestId = " +
                requestId + " errorCode = " + errorCode);
        // String.valueOf turns a null errorCode into the text "null", so a null code reaches
        // listeners as that word.
        helper.notifyError(this.url, String.valueOf(errorCode));

    }
}
