/*
 * Receives the outcome of one shared ping run from PingTask.
 */
package com.iflytek.readassistant.business.speech.document.stats;

public interface PingCallback {
    void onPingResult(int result);
}
