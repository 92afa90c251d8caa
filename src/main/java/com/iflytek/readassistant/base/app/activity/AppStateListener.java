/*
 * Declares one callback that receives the app's current visibility as a single boolean.
 */
package com.iflytek.readassistant.base.app.activity;

/**
 * Told by {@link ActivityStack} when the app goes to the foreground or the background.
 */
public interface AppStateListener {

    void onAppStateChange(boolean foreground);
}
