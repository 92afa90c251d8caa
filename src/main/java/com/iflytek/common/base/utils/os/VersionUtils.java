/*
 * API-level checks on Build.VERSION.SDK_INT; the runtime-permission test is the same check for API
 * 23 (M) or later.
 */
package com.iflytek.common.base.utils.os;

import android.os.Build;

/**
 * 系统版本判断
 */
public final class VersionUtils {

	private VersionUtils() {
	}

	public static boolean isMarshmallowOrAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * 运行时权限从 Android 6.0 起
	 */
	public static boolean isRuntimePermissionSupported() {
		return isMarshmallowOrAbove();
	}
}
