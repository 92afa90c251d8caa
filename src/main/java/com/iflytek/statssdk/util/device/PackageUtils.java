/*
 * Supplies a per-install identifier kept in StorageUtil under device_uuid, and a snapshot of the
 * app's own package entry. The uuid is created lazily, so the first call on a fresh install writes
 * to storage.
 */
package com.iflytek.statssdk.util.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.iflytek.statssdk.storage.StorageUtil;
import com.iflytek.statssdk.util.StringUtil;

import java.util.UUID;

public final class PackageUtils {

    /**
     * 首次获取时生成并保存，之后一直使用保存的值
     */
    public static String getDeviceUuid(Context context) {
        String uuid = StorageUtil.getString("device_uuid");
        // An empty stored value counts as missing and is replaced.
        if (StringUtil.isEmpty(uuid)) {
            // Keeps the hyphens, unlike StringUtil.uuid.
            uuid = UUID.randomUUID().toString();
            StorageUtil.putString("device_uuid", uuid);
        }
        return uuid;
    }

    public static DeviceSnapshot getDeviceSnapshot(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            DeviceSnapshot snapshot = new DeviceSnapshot();
            snapshot.prefix = info.packageName;
            snapshot.code = info.versionCode;
            // 1 when the package carries FLAG_SYSTEM; otherwise 0, which includes the case of a
            // null applicationInfo.
            snapshot.type = info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0;
            snapshot.primaryValue = info.firstInstallTime;
            snapshot.alternateValue = info.lastUpdateTime;
            snapshot.extra = context.getPackageManager().getInstallerPackageName(info.packageName);
            return snapshot;
        } catch (Exception e) {
            return null;
        }
    }
}
