/*
 * Callback for the player's start, pause and stop events.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

public interface PlayerControlListener {
    void onStart();
    void onPause();
    void onStop();
}
