/*
 * Checks a permission for the calling process or the app itself; a null context counts as not
 * granted.
 */
package com.iflytek.statssdk.util.device;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
