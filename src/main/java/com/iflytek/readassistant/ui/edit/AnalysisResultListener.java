/*
 * Receives web-analysis callbacks for the edit activity and moves them onto the main thread. Each
 * result or error is logged, wrapped in a runnable and posted to the main handler, so the activity
 * touches its views only from that handler's thread, whatever thread the callback arrived on.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisResultListener;

final class AnalysisResultListener implements WebAnalysisResultListener {
    final ArticleEditActivity activity;

    AnalysisResultListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(WebAnalysisInfo info) {
        Logger.log("ArticleEditActivity", "onResult");
        MainHandler.getMainHandler().post(new AnalysisResultRunnable(this, info));
    }

    @Override
    public final void onError(String url, String errorCode) {
        Logger.log("ArticleEditActivity", "onError errorCode = " + errorCode);
        MainHandler.getMainHandler().post(new AnalysisErrorRunnable(this, errorCode));
    }
}
