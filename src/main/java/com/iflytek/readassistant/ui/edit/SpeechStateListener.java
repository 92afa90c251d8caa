/*
 * Callbacks from SpeechStateController: prepared on start, stopped on stop, and update on
 * synthesis state events.
 */
package com.iflytek.readassistant.ui.edit;

public interface SpeechStateListener {

    void onSpeechUpdate();

    void onSpeechPrepared();

    void onSpeechStopped();

}
