package com.iflytek.common.core.util.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import com.iflytek.common.lib.utils.network.NetworkState;
import com.iflytek.library.core.util.env.AppEnvironment;

import java.io.File;
import java.util.UUID;

/**
 * 网络、设备与应用环境信息。Context 取自 AppEnvironment（init 时传入）
 */
@SuppressLint("MissingPermission")
public class NetworkUtils {

	private static volatile String sUuid;

	protected NetworkUtils() {
	}

	public static void init(Context context) {
		AppEnvironment.init(context);
	}

	private static Context context() {
		return AppEnvironment.getContext();
	}

	private static NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public static boolean isConnected() {
		return isNetworkAvailable();
	}

	public static boolean isNetworkConnected() {
		return isNetworkAvailable();
	}

	public static boolean isWifi() {
		return getNetworkState() == NetworkState.WIFI;
	}

	public static NetworkState getNetworkState() {
		NetworkInfo info = activeNetwork();
		if (info == null || !info.isConnected()) {
			return NetworkState.NONE;
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return NetworkState.WIFI;
			case ConnectivityManager.TYPE_ETHERNET:
				return NetworkState.ETHERNET;
			case ConnectivityManager.TYPE_MOBILE:
				return mobileState(info.getSubtype());
			default:
				return NetworkState.OTHER;
		}
	}

	private static NetworkState mobileState(int subtype) {
		switch (subtype) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return NetworkState.MOBILE_2G;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return NetworkState.MOBILE_3G;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return NetworkState.MOBILE_4G;
			case TelephonyManager.NETWORK_TYPE_NR:
				return NetworkState.MOBILE_5G;
			default:
				return NetworkState.MOBILE;
		}
	}

	public static NetworkState getNetworkType() {
		return getNetworkState();
	}

	public static NetworkState getApnType() {
		return getNetworkState();
	}

	public static NetworkState getAccessPoint() {
		return getNetworkState();
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 无权限或无卡时为空串
	 */
	public static String getImei() {
		try {
			TelephonyManager tm = telephony();
			String id = tm == null ? null : tm.getDeviceId();
			return id == null ? "" : id;
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String getImsi() {
		try {
			TelephonyManager tm = telephony();
			String id = tm == null ? null : tm.getSubscriberId();
			return id == null ? "" : id;
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String getCellId() {
		try {
			TelephonyManager tm = telephony();
			CellLocation location = tm == null ? null : tm.getCellLocation();
			if (location instanceof GsmCellLocation) {
				return String.valueOf(((GsmCellLocation) location).getCid());
			}
		} catch (RuntimeException e) {
			// 无定位权限
		}
		return "";
	}

	public static String getAndroidId() {
		String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getMac() {
		try {
			WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm == null ? null : wm.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String getMacAddress() {
		return getMac();
	}

	/**
	 * 本次安装的唯一标识，首次取时生成并保存
	 */
	public static String getUuid() {
		if (sUuid == null) {
			synchronized (NetworkUtils.class) {
				if (sUuid == null) {
					SharedPreferences sp = context().getSharedPreferences("common_device", Context.MODE_PRIVATE);
					String uuid = sp.getString("uuid", null);
					if (uuid == null) {
						uuid = UUID.randomUUID().toString().replace("-", "");
						sp.edit().putString("uuid", uuid).apply();
					}
					sUuid = uuid;
				}
			}
		}
		return sUuid;
	}

	public static String getOsId() {
		return "Android" + Build.VERSION.RELEASE;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getUserAgent() {
		return Build.MANUFACTURER + "|" + Build.MODEL;
	}

	public static String getUa() {
		return getUserAgent();
	}

	private static PackageInfo packageInfo() {
		try {
			Context c = context();
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getVersionName() {
		PackageInfo info = packageInfo();
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getVersion() {
		return getVersionName();
	}

	public static String getAppVersion() {
		return getVersionName();
	}

	public static int getVersionCode() {
		PackageInfo info = packageInfo();
		return info == null ? 0 : info.versionCode;
	}

	private static DisplayMetrics metrics() {
		return context().getResources().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	/**
	 * 屏幕较短一边的像素数
	 */
	public static int getSize() {
		DisplayMetrics dm = metrics();
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	public static float getDensity() {
		return metrics().density;
	}

	public static boolean isScreenOn(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm != null && pm.isInteractive();
	}

	/**
	 * 应用私有数据目录
	 */
	public static String getDataDir() {
		return context().getFilesDir().getAbsolutePath();
	}

	/**
	 * 应用的外部存储目录，不可用时为私有数据目录
	 */
	public static String getStorageDir() {
		File dir = context().getExternalFilesDir(null);
		return dir != null ? dir.getAbsolutePath() : getDataDir();
	}

	public static String getBaseDir() {
		return getStorageDir();
	}

	/**
	 * 存储目录下名为 name 的子目录路径（不创建）
	 */
	public static String getStorageDir(String name) {
		return getStorageDir() + File.separator + name;
	}

	public static String getStoragePath(String name) {
		return getStorageDir(name);
	}

	public static String getDirectory(String name) {
		return getStorageDir(name);
	}
}
