/*
 * Static helpers that gather device facts for crash reports: build fields, memory and storage
 * sizes, identifiers, root status and a vendor ROM string. Methods that reach system services,
 * files or processes catch their own failures and return a neutral value instead of throwing;
 * depending on the method that value is 0, false, an empty string or null. Storage sizes go
 * through getTotalSpace or getAvailableSpace with a directory path. ROM detection shells out
 * through getSystemProperty and caches its answer in romName.
 */
package com.iflytek.crashcollect.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

public class DeviceInfoUtils {

    /**
     * Cached result of getRomVersion; null means not yet computed, and any non-null value,
     * including the empty string, is returned unchanged on later calls.
     */
    private static String romName;

    /**
     * Searched in this order by isRootSystem; the first directory that holds an su file decides
     * the result.
     */
    private static final String[] suSearchDirs = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceModel() {
        StringBuilder deviceModel = new StringBuilder();
        // Produces MODEL(BRAND), e.g. model "X1" of brand "acme" gives "X1(acme)".
        deviceModel.append(Build.MODEL).append('(').append(Build.BRAND).append(')');
        return deviceModel.toString();
    }

    /**
     * 获取可用内存
     *
     * @param context
     */
    public static long getAvailableMemory(Context context) {
        // A null context yields 0, and so does any failure reading memory info, since the catch
        // leaves memory at its initial 0.
        if (context == null) {
            return 0;
        }
        long memory = 0;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            memory = memInfo.availMem;
        } catch (Exception exception) {
        }
        return memory;
    }

    /**
     * 获取IMEI
     *
     * @param context
     */
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        // Stays "" when no TelephonyManager is available; any exception from the lookup is logged
        // and this empty default is returned.
        String deviceImei = "";
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager != null) {
                deviceImei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            Logging.e("DeviceInfoUtils", "getDeviceImei error", e);
        }
        return deviceImei;
    }

    /**
     * 获取设备标识：优先读取wlan0的MAC地址，读不到时取WiFi连接信息中的MAC地址
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // Unlike getImei, a null context gives null here rather than an empty string.
        if (context == null) {
            return null;
        }
        String deviceId = "";
        try {
            // The wlan0 sysfs address file is tried first; only an empty or null read falls back
            // to the WiFi connection info.
            deviceId = getWlan0MacAddress();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getWifiMacAddress(context);
            }
        } catch (Exception e) {
            Logging.e("DeviceInfoUtils", "getDeviceImei error", e);
        }
        return deviceId;
    }

    /**
     * Nothing is caught here, so any exception reaches the catch in getDeviceId, which then
     * returns the earlier wlan0 result.
     */
    @SuppressWarnings("deprecation")
    private static String getWifiMacAddress(Context context) {
        WifiInfo wifiInfo = null;
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiMgr.getConnectionInfo();
        if (wifiInfo != null) {
            return wifiInfo.getMacAddress();
        }
        return null;
    }

    private static String getWlan0MacAddress() {
        String macPath = "/sys/class/net/wlan0/address";
        // readFileContent returns null when the file is missing, is not a regular file or cannot
        // be read.
        return FileUtils.readFileContent(macPath);
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager tm = null;
        try {
            // NoSuchMethodError is caught alongside exceptions, so a missing platform method also
            // yields null instead of propagating.
            tm = context == null ? null : (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception | NoSuchMethodError e) {
            tm = null;
        }
        return tm;
    }

    /**
     * 获得总空间
     *
     * @param dir
     */
    private static long getTotalSpace(String dir) {
        long space = 0;
        // An empty or null directory returns 0 without creating a StatFs.
        if (!TextUtils.isEmpty(dir)) {
            try {
                StatFs stat = new StatFs(dir);
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                // Both factors are held as long before multiplying, so large volumes do not
                // overflow int: 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes.
                space = totalBlocks * blockSize;
            } catch (Exception e) {
                Logging.e("DeviceInfoUtils", "getDeviceImei error", e);
            }
        }
        return space;
    }

    /**
     * 获取外存总量
     */
    public static long getExternalTotalSpace() {
        long space = 0;

        // When external storage is not mounted the result is 0 and StatFs is never called.
        if (isExternalStorageMounted()) {
            try {
                space = getTotalSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            } catch (Exception e) {
                Logging.e("DeviceInfoUtils", "getSdcardSpaceTotal error", e);
            }
        }
        return space;
    }

    /**
     * 判断外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        boolean mExternalStorageAvailable = false;
        try {
            // Any state other than MEDIA_MOUNTED, or a Throwable from the call, gives false.
            mExternalStorageAvailable = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Throwable t) {
            if (Logging.isDebugable()) {
                Logging.e("DeviceInfoUtils", "hasExternalStorage error", t);
            }
        }
        return mExternalStorageAvailable;
    }

    /**
     * 获取内部存储总容量
     */
    public static long getInternalTotalSpace() {
        long space = 0;

        try {
            // Measures the volume holding the data directory; getTotalSpace already catches StatFs
            // failures, so 0 comes back in either case.
            space = getTotalSpace(Environment.getDataDirectory().getAbsolutePath());
        } catch (Exception e) {
            Logging.e("DeviceInfoUtils", "getInneralSpaceTotal error", e);
        }
        return space;
    }


    /**
     * 获得剩余空间
     *
     * @param dir
     */
    private static long getAvailableSpace(String dir) {
        long space = 0;
        if (!TextUtils.isEmpty(dir)) {
            try {
                StatFs stat = new StatFs(dir);
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                // Same long arithmetic as getTotalSpace but with the available block count:
                // 250,000 blocks of 4096 bytes give 1,024,000,000 bytes.
                space = availableBlocks * blockSize;
            } catch (Exception e) {
                Logging.e("DeviceInfoUtils", "getAvailableSpaceInfo error", e);
            }
        }
        return space;
    }

    /**
     * 获取SD可用容量
     */
    public static long getExternalAvailableSpace() {
        long space = 0;

        // Returns 0 when external storage is not mounted.
        if (isExternalStorageMounted()) {
            try {
                space = getAvailableSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            } catch (Exception e) {
                Logging.e("DeviceInfoUtils", "getSdcardSpaceAvailable error", e);
            }
        }
        return space;
    }


    /**
     * 获取内部存储可用容量
     */
    public static long getInternalAvailableSpace() {
        long space = 0;
        try {
            space = getAvailableSpace(Environment.getDataDirectory().getAbsolutePath());
        } catch (Exception e) {
            Logging.e("DeviceInfoUtils", "getSdcardSpaceAvailable error", e);
        }
        return space;
    }

    /**
     * 检查是否root
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isRootSystem() {
        boolean isRoot = false;
        try {
            // Stops at the first directory containing su. From Gingerbread on, the result is
            // whether that file is executable; below it, existence alone counts as root. If no
            // directory has su the result stays false.
            for (String searchDir : suSearchDirs) {
                File file = new File(searchDir, "su");
                if (file.exists()) {
                    if (DeviceInfoUtils.getSdkVersion() >= Build.VERSION_CODES.GINGERBREAD) {
                        isRoot = file.canExecute();
                    } else {
                        isRoot = true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Logging.d("DeviceInfoUtils", "isRootSystem | error", e);
        }
        return isRoot;
    }

    public static long getTotalRam() {
        BufferedReader reader = null;
        long size = 0;
        try {
            // Only the first line of /proc/meminfo is read; on Linux that line is the MemTotal
            // entry in kB.
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
            String line;
            if ((line = reader.readLine()) != null) {
                String[] sizeStrings = line.split(":\\s+", 2);
                // E.g. "MemTotal:  3855224 kB" splits into "MemTotal" and "3855224 kB";
                // lowercasing and removing "kb" leaves 3855224, and times 1024 that is
                // 3,947,749,376 bytes.
                size = Long.parseLong(sizeStrings[1].toLowerCase().replace("kb", "").trim());
                size *= 1024;
                return size;
            }
        } catch (Throwable throwable) {
            Logging.e("DeviceInfoUtils", "getTotalRam error", throwable);
        } finally {
            // The reader is closed on every path, including the early return above.
            FileUtil.closeQuietly(reader);
        }
        // Stays 0 when the file is empty or any read or parse error occurs.
        return size;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }


    /**
     * 获取应用程序的版本名
     */
    public static String getVersionName(Context context) {
        // A null context returns "", but a lookup failure returns null because versionName starts
        // as null.
        if (context == null) {
            return "";
        }
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // 获取当前应用的包信息
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception ex) {
            Logging.e("DeviceInfoUtils", "getVersionName error", ex);
        }
        return versionName;
    }

    /**
     * 功能描述:获取手机的广义操作系统名。
     *
     * @return 手机的广义操作系统，格式为： 手机品牌ROM名/手机自定义软件ROM名/手机Android底层内核ROM名
     */
    public static final synchronized String getRomVersion() {
        // Computed once under the class lock and then cached; every probe below spawns a getprop
        // process, so later calls skip that cost. Vendor-specific properties are checked in a
        // fixed order and the first non-empty one picks the format. When none matches,
        // ro.build.fingerprint and ro.build.rom.id are joined with '/'.
        if (romName == null) {
            // 检测是否为小米系统(MIUI)
            String miuiVer = getSystemProperty("ro.miui.ui.version.name");
            if (StringUtils.isNotEmpty(miuiVer)) {
                romName = "XiaoMi/MIUI/" + miuiVer;
            } else {
                // 检测是否为华为系统(HUAWEI)
                String huaweiVer = getSystemProperty("ro.build.version.emui");
                if (StringUtils.isNotEmpty(huaweiVer)) {
                    romName = "HuaWei/EMOTION/" + huaweiVer;
                } else {
                    // 检测是否为联想系统(LENOVO)
                    String lenovoVer = getSystemProperty("ro.lenovo.series");
                    if (StringUtils.isNotEmpty(lenovoVer)) {
                        // Here the vendor property only detects the ROM; the reported version
                        // comes from ro.build.version.incremental.
                        romName = "Lenovo/VIBE/" + getSystemProperty("ro.build.version.incremental");
                    } else {
                        // 检测是否为中兴系统(nubia)
                        String nubiaVer = getSystemProperty("ro.build.nubia.rom.name");
                        if (StringUtils.isNotEmpty(nubiaVer)) {
                            romName = "Zte/NUBIA/" + nubiaVer + "_"
                                    + getSystemProperty("ro.build.nubia.rom.code");
                        } else {
                            // 检测魅族系统(FLYME)
                            String meizuVer = getSystemProperty("ro.meizu.product.model");
                            if (StringUtils.isNotEmpty(meizuVer)) {
                                romName = "Meizu/FLYME/" + getSystemProperty("ro.build.display.id");
                            } else {
                                // 检测欧珀系统(COLOROS)
                                String oppoVer = getSystemProperty("ro.build.version.opporom");
                                if (StringUtils.isNotEmpty(oppoVer)) {
                                    // The value "fail" stores an empty string, which is non-null
                                    // and so stays cached as the final answer.
                                    if (!oppoVer.equals("fail")) {
                                        romName = "Oppo/COLOROS/" + oppoVer;
                                    } else {
                                        romName = "";
                                    }
                                } else {
                                    // 检测维沃系统(FUNTOUCH)
                                    String vivoVer = getSystemProperty("ro.vivo.os.build.display.id");
                                    if (StringUtils.isNotEmpty(vivoVer)) {
                                        romName = "vivo/FUNTOUCH/" + vivoVer;
                                    } else {
                                        // 检测HTC
                                        String htcVer = getSystemProperty("ro.aa.romver");
                                        if (StringUtils.isNotEmpty(htcVer)) {
                                            romName = "htc/" + htcVer + "/"
                                                    + getSystemProperty("ro.build.description");
                                        } else {
                                            // 检测乐蛙系统(LeWa)
                                            String leAndroidVer = getSystemProperty("ro.lewa.version");
                                            if (StringUtils.isNotEmpty(leAndroidVer)) {
                                                romName = "dido/" + leAndroidVer;
                                            } else {
                                                // 检测金立
                                                String gioneeVer = getSystemProperty("ro.gn.gnromvernumber");
                                                if (StringUtils.isNotEmpty(gioneeVer)) {
                                                    romName = "amigo/" + gioneeVer + "/"
                                                            + getSystemProperty("ro.build.display.id");
                                                } else {
                                                    // 检测TCL
                                                    String tclVer = getSystemProperty("ro.build.tyd.kbstyle_version");
                                                    if (StringUtils.isNotEmpty(tclVer)) {
                                                        romName = "tcl/" + tclVer + "/"
                                                                + getSystemProperty("ro.build.display.id");
                                                    } else {
                                                        // 检测其他手机ROM系统
                                                        romName = getSystemProperty("ro.build.fingerprint")
                                                                + "/" + getSystemProperty("ro.build.rom.id");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        return romName;
    }

    /**
     * Runs getprop with the property name and returns the first line of its output, turning null
     * into "". Failing to start the process or to read from it also gives "".
     */
    public static String getSystemProperty(String property) {
        String output = "";
        Process p = null;
        try {
            // Runtime.exec splits this command string on whitespace, so the property name must be
            // a single token.
            p = Runtime.getRuntime().exec("getprop " + property);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);
            try {
                output = StringUtils.nullToEmpty(reader.readLine());
                reader.close();
            } catch (Throwable t) {
                if (Logging.isDebugable()) {
                    Logging.e("DeviceInfoUtils", "Unable to read sysprop " + property, t);
                }
                output = "";
            } finally {
                try {
                    reader.close();
                } catch (Exception e) {
                    if (Logging.isDebugable()) {
                        Logging.e("DeviceInfoUtils", "Exception while closing InputStream", e);
                    }
                }
            }
        } catch (Throwable t) {
            if (Logging.isDebugable()) {
                Logging.e("DeviceInfoUtils", "Unable to read sysprop " + property, t);
            }
        }
        return output;
    }

    public static String getCpuAbi() {
        String abi = "";
        try {
            // A Throwable while reading the field leaves the empty default.
            abi = Build.CPU_ABI;
        } catch (Throwable t) {
            if (Logging.isDebugable()) {
                Logging.e("DeviceInfoUtils", "getCpuAbi error", t);
            }
        }
        return abi;
    }

}
