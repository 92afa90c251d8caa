/*
 * Reads device identifiers on demand, and reports every failure as null instead of throwing.
 * Covered are the build serial, the CID file of the first block device, and the subscriber id. The
 * subscriber id goes through the telephony service of the shared AppEnvironment context and needs
 * the phone-state permission.
 */
package com.iflytek.statssdk.util.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.iflytek.statssdk.env.AppEnvironment;

import java.io.BufferedReader;
import java.io.FileReader;

public final class DeviceInfo {

    /**
     * 设备序列号，取不到时返回null
     */
    public static String getSerialNo() {
        String serial = Build.SERIAL;
        // Build.UNKNOWN is the platform's placeholder for a missing value, so it is mapped to
        // null.
        return Build.UNKNOWN.equals(serial) ? null : serial;
    }

    /**
     * SD卡的CID，取不到时返回null
     */
    public static String getSdid() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/cid"));
            // Only the first line of the file is returned, and null when the file is empty.
            return reader.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            // Errors while closing are ignored, so they cannot replace a value that has already
            // been returned.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 需要READ_PHONE_STATE权限，否则返回null
     */
    public static String getImsi() {
        Context context = AppEnvironment.getInstance().getContext();
        if (!PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return null;
        }
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }
}
