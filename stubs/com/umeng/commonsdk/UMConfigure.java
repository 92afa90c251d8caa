// Stand-in for the Umeng common SDK's set-up entry, an outside statistics/push service that can't
// be had here.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Umeng set-up: the real SDK registers the app key and channel with its servers; this one logs
 * them.
 */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // pushSecret is dropped here, while the real init passes it on to push set-up.
        Log.d("UMConfigure", "init: appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
