/*
 * Callback carrying a new progress value; SpeedSeekView reports its seek bar progress through it.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

public interface ProgressChangeListener {
    void onProgressChanged(int progress);
}
