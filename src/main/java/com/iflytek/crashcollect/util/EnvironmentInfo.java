/*
 * Lazily created singleton holding a Context and TelephonyManager, from which it answers telephony
 * identifiers, the app version name and the current network type. The device summary is built once
 * in the constructor by initDeviceInfo, which also creates the NetworkTypeDetector that
 * getNetworkType later uses. getExistingInstance returns null until getInstance has run once.
 */
package com.iflytek.crashcollect.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.crashcollect.util.string.StringUtils;
import com.iflytek.crashcollect.util.network.AppContextProvider;
import com.iflytek.crashcollect.util.network.NetworkType;
import com.iflytek.crashcollect.util.network.NetworkStateChecker;
import com.iflytek.crashcollect.util.network.NetworkTypeDetector;

import java.lang.reflect.Field;

/**
 * 应用运行时的环境信息
 */
public class EnvironmentInfo {
    private NetworkTypeDetector networkTypeDetector;

    private TelephonyManager telephonyManager;
    private Context context;

    private static EnvironmentInfo instance;
    private final String tag = "Environment";

    private EnvironmentInfo(Context mContext) {
        context = mContext;
        telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        initDeviceInfo();
    }

    /**
     * Only the first call's context is kept; later arguments are ignored once an instance exists.
     * The second null check inside the lock stops two racing threads from both constructing.
     */
    public static EnvironmentInfo getInstance(Context mContext) {
        if (instance == null) {
            synchronized (EnvironmentInfo.class) {
                if (instance == null) {
                    instance = new EnvironmentInfo(mContext);
                }
            }
        }
        return instance;
    }

    public static EnvironmentInfo getExistingInstance() {
        return instance;
    }

    public String getSubscriberId() {
        String subscriberId = "";
        // A null identifier from the platform becomes ""; an exception is logged at debug level
        // and also gives "".
        try {
            subscriberId = telephonyManager.getSubscriberId();
            subscriberId = StringUtils.nullToEmpty(subscriberId);
        } catch (Exception e) {
            Logging.d(tag,"", e);
        }
        return subscriberId;
    }

    /**
     * Same null-to-empty and exception handling as getSubscriberId.
     */
    public String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = telephonyManager.getDeviceId();
            deviceId = StringUtils.nullToEmpty(deviceId);
        } catch (Exception e) {
            Logging.d(tag, "", e);
        }
        return deviceId;
    }

    private String deviceInfo;

    /**
     * Builds MANUFACTURER|MODEL|PRODUCT|ANDROID<release>|W*H, plus |HARDWARE above SDK 7; e.g.
     * release 9 on a 1080*1920 screen contributes "ANDROID9|1080*1920".
     */
    private void initDeviceInfo() {
        networkTypeDetector = new NetworkTypeDetector(context,
                new AppContextProvider(context));

        final String androidVersion = android.os.Build.VERSION.RELEASE;

        StringBuffer sb = new StringBuffer();
        sb.append(getBuildProperty("MANUFACTURER"));
        sb.append('|').append(getBuildProperty("MODEL"));
        sb.append('|').append(getBuildProperty("PRODUCT"));
        sb.append('|').append("ANDROID" + androidVersion);
        sb.append('|').append(getDisplaySize(context));
        // Build.HARDWARE exists only from API 8, hence the version check.
        if (android.os.Build.VERSION.SDK_INT > 7) {
            sb.append("|").append(getBuildProperty("HARDWARE"));
        }

        deviceInfo = sb.toString();
    }

    /**
     * 取网络类型
     */
    public synchronized String getNetworkType() {
        NetworkStateChecker networkStateChecker = new NetworkStateChecker(context);
        int type = networkStateChecker.getNetworkState();
        // A checker state of 1 is reported as WIFI without consulting the detector; any other
        // state defers to the NetworkTypeDetector.
        if (type == 1) {
            return NetworkType.WIFI.name();
        } else {
            return networkTypeDetector.getNetworkType().name();
        }

    }

    private String getBuildProperty(String key) {
        try {
            // Reads a static Build field by name through reflection; a missing field, or a null
            // value whose toString throws, gives "".
            Field ret = android.os.Build.class.getField(key);
            Build obj = new Build();
            if (ret != null) {
                return ret.get(obj).toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    private String getDisplaySize(Context ctx) {
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int x = metrics.widthPixels;
        int y = metrics.heightPixels;

        int width = 0;
        int height = 0;
        // 0 表示屏幕未旋转
        int rotate = 0;
        // A non-zero orientation swaps width and height, so a display reporting 1920 by 1080 while
        // rotated yields "1080*1920".
        rotate = display.getOrientation();
        if (rotate == 0) {
            width = display.getWidth();
            height = display.getHeight();
        } else {
            width = display.getHeight();
            height = display.getWidth();
        }

        String screenSize = width + "*" + height;
        return screenSize;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * 获取应用程序的版本名
     */
    public String getAppVersionName() {
        if (context == null) {
            return "";
        }
        // A null context gives "", while a lookup failure gives null.
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // 获取当前应用的包信息
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception ex) {
            Logging.e("Environment", "getVersionName error", ex);
        }
        return versionName;
    }
}
