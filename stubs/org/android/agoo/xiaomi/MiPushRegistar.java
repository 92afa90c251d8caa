// Stand-in for the Umeng push SDK's Xiaomi channel, an outside push service that can't be had here.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Registers Xiaomi's system push channel with the app's Xiaomi id and key. It only applies on
 * Xiaomi devices.
 */
public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    /**
     * @return true when this device has the Xiaomi push channel
     */
    public static boolean register(Context context, String appId, String appKey) {
        // This stub only checks the maker and logs; appKey is ignored and nothing is registered.
        boolean applies = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        Log.d("MiPushRegistar", "xiaomi channel for app " + appId + " "
                + (applies ? "registered" : "not on this device"));
        return applies;
    }
}
