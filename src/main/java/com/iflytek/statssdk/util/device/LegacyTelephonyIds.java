/*
 * Builds a DeviceIdentity from the single device id, copying it into imei1 and id and leaving
 * imei2 null. Any exception gives null instead of a partly filled object.
 */
package com.iflytek.statssdk.util.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 5.0以前的单卡设备号读取
 */
public final class LegacyTelephonyIds {

    public static DeviceIdentity read(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceIdentity ids = new DeviceIdentity();
            ids.deviceId = tm.getDeviceId();
            ids.imei1 = ids.deviceId;
            ids.id = ids.deviceId;
            return ids;
        } catch (Exception e) {
            return null;
        }
    }
}
