// Stand-in for the Umeng analytics SDK, an outside statistics service that can't be had here.
package com.umeng.analytics;

import android.util.Log;

/**
 * Umeng analytics entry point. Nothing is sent anywhere; settings are logged.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * @param enabled false leaves uncaught exceptions to the app's own crash handling, which this
     *                stand-in always does
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.d("MobclickAgent", "catch uncaught exceptions: " + enabled);
    }
}
