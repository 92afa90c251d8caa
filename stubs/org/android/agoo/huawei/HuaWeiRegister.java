// Stand-in for the Umeng push SDK's Huawei channel, an outside push service that can't be had here.
package org.android.agoo.huawei;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Registers Huawei's system push channel. It only applies on Huawei devices.
 */
public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    /**
     * @return true when this device has the Huawei push channel
     */
    public static boolean register(Context context) {
        // This stub only checks the maker and logs; no push channel is registered.
        boolean applies = "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
        Log.d("HuaWeiRegister", "huawei channel " + (applies ? "registered" : "not on this device"));
        return applies;
    }
}
