/*
 * Reads the device id and the IMEI of each of two slots into a DeviceIdentity, choosing the slot
 * API by SDK level.
 */
package com.iflytek.statssdk.util.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.iflytek.statssdk.util.StringUtil;

/**
 * 5.0及以后按卡槽读取IMEI
 */
public final class TelephonyIds {

    public static DeviceIdentity read(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceIdentity ids = new DeviceIdentity();
            ids.deviceId = tm.getDeviceId();
            ids.imei1 = readSlot(tm, 0);
            ids.imei2 = readSlot(tm, 1);
            // The IMEI of slot 0 is preferred for id; when it is empty, the plain device id is
            // used.
            ids.id = StringUtil.isEmpty(ids.imei1) ? ids.deviceId : ids.imei1;
            return ids;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readSlot(TelephonyManager tm, int slot) {
        try {
            // getImei is used from API 26 and getDeviceId(slot) from API 23; below 23 both slots
            // read as null.
            if (Build.VERSION.SDK_INT >= 26) {
                return tm.getImei(slot);
            }
            return Build.VERSION.SDK_INT >= 23 ? tm.getDeviceId(slot) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
