/*
 * Hooks a listener implements to hear when a share starts and when it is done.
 */
package com.iflytek.readassistant.ui.common;

public interface ShareActionCallback {
    void onShareDone();

    void onShareStart();
}
