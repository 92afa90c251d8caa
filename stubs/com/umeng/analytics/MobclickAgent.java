// Stand-in for the Umeng analytics SDK, an outside statistics service that can't be had here.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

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

    /** Counts one event. */
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event: " + eventId);
    }

    /** Counts one event with its attributes. */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d("MobclickAgent", "event: " + eventId + " " + attributes);
    }

    /** Counts the following events under this account. */
    public static void onProfileSignIn(String userId) {
        Log.d("MobclickAgent", "sign in: " + userId);
    }

    /** Counts the following events anonymously again. */
    public static void onProfileSignOff() {
        Log.d("MobclickAgent", "sign off");
    }
}
