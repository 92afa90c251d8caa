/*
 * Reduces the active network to 0, 1 or 2, as the class comment lists. A missing service, no
 * active network, a network that is not connected, and any exception all give 0.
 */
package com.iflytek.crashcollect.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态：0 无网络，1 WIFI，2 其他网络
 */
public class NetworkStateChecker {

    private final Context context;

    public NetworkStateChecker(Context context) {
        this.context = context;
    }

    public int getNetworkState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // Every connected type other than Wi-Fi, including mobile and Ethernet, maps to 2.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (Exception e) {
            return 0;
        }
    }
}
