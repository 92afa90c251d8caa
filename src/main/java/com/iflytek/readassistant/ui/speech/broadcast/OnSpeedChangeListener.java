/*
 * Receives the chosen broadcast speed as a plain int value.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

/**
 * Called with the speed after a drag ends and again on the positive click.
 */
public interface OnSpeedChangeListener {
    void onSpeedChanged(int speed);
}
