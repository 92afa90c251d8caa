/*
 * Callback that receives the position the user selected.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
