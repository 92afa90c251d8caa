/*
 * Maps the active network to a NetworkType: NONE when not connected, WIFI for Wi-Fi, and otherwise
 * a mobile generation chosen from the NetworkInfo subtype. It reads the context through an
 * AppContextProvider, building one from the given context when none is passed in.
 */
package com.iflytek.crashcollect.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 识别当前网络的类型(WIFI、2G/3G/4G/5G)
 */
public class NetworkTypeDetector {

    private final AppContextProvider contextProvider;

    public NetworkTypeDetector(Context context, AppContextProvider contextProvider) {
        // A null provider causes a new one to be built, so the context must not be null in that
        // case.
        this.contextProvider = contextProvider != null ? contextProvider : new AppContextProvider(context);
    }

    public NetworkType getNetworkType() {
        try {
            Context context = contextProvider.getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.NONE;
            }
            // Wi-Fi is checked before the subtype because the subtype codes below describe
            // cellular radios.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
            // A connection that is neither Wi-Fi nor one of the listed cellular subtypes, such as
            // Ethernet or an unlisted radio code, ends up as UNKNOWN.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkType.MOBILE_4G;
                // NETWORK_TYPE_NR is a compile-time constant and is inlined, so older devices that
                // never report it still run this switch.
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.MOBILE_5G;
                default:
                    return NetworkType.UNKNOWN;
            }
        } catch (Exception e) {
            return NetworkType.UNKNOWN;
        }
    }
}
