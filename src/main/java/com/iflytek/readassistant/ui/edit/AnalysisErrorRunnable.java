/*
 * Main-thread task that reports a failed web analysis to the edit screen, which hides its loading
 * view and shows an error toast.
 */
package com.iflytek.readassistant.ui.edit;

final class AnalysisErrorRunnable implements Runnable {
    final AnalysisResultListener owner;
    final String errorCode;

    AnalysisErrorRunnable(AnalysisResultListener owner, String errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        owner.activity.handleWebAnalysisError();
    }
}
