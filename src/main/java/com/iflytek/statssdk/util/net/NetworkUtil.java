/*
 * Answers network questions from the active NetworkInfo, fetched from ConnectivityManager on every
 * call; a failed lookup counts as no network. The type checks require a connected network of the
 * given type, and the name helpers return none when there is no network. The carrier comes from
 * the telephony service of the shared AppEnvironment context, not from a context passed in.
 */
package com.iflytek.statssdk.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.iflytek.statssdk.env.AppEnvironment;

public final class NetworkUtil {

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // An active entry is not enough; it must also report itself as connected.
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 移动网络返回子类型名(如LTE)，无网络时返回"none"
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        String subtype = info.getSubtypeName();
        // Falls back to the type name when the subtype is null or empty, as a Wi-Fi connection
        // usually has no subtype.
        return subtype == null || subtype.length() == 0 ? info.getTypeName() : subtype;
    }

    /**
     * 类型|子类型|附加信息(APN)
     */
    public static String getNetworkDetail(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Unlike getNetworkTypeName, this does not check whether the network is connected. A null
        // subtype or extra info appears as the word null, e.g. WIFI|null|null.
        return info == null ? "none" : info.getTypeName() + "|" + info.getSubtypeName() + "|" + info.getExtraInfo();
    }

    /**
     * 运营商名称，取不到时返回null
     */
    public static String getCarrier() {
        try {
            Context context = AppEnvironment.getInstance().getContext();
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Exception e) {
            // Any exception, including one caused by a missing context, gives null.
            return null;
        }
    }
}
