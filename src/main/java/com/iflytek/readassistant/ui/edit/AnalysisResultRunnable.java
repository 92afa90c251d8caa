/*
 * Main-thread task that passes a web-analysis result, possibly null, to the edit activity, which
 * turns it into an article and then plays or saves it.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;

final class AnalysisResultRunnable implements Runnable {
    final AnalysisResultListener owner;
    final WebAnalysisInfo result;

    AnalysisResultRunnable(AnalysisResultListener owner, WebAnalysisInfo info) {
        this.owner = owner;
        this.result = info;
    }

    @Override
    public final void run() {
        owner.activity.handleWebAnalysis(result);
    }
}
