/*
 * Maps one permission's current state to granted, denied or unrationale; an Android version below
 * M, a null context or an empty name count as granted.
 */
package com.iflytek.readassistant.business.permission.checker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.base.utils.os.VersionUtils;
import com.iflytek.readassistant.business.permission.model.PermissionStatus;

/**
 * 权限检验器
 *
 */
public final class PermissionChecker {

	/**
	 * 检查权限情况
	 *
	 * @param context    上下文，可以为null
	 * @param permission 权限，为null的时候，返回的是PermissionStatus.granted
	 * @return 权限申请针对当前的状态结果，对于低于android M的版本，一律返回granted
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static PermissionStatus check(Context context, String permission) {
		if (!VersionUtils.isMarshmallowOrAbove()) {
			return PermissionStatus.granted;
		}
		if (context == null || StringUtils.isEmpty((CharSequence) permission)) {
			return PermissionStatus.granted;
		}
		if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return PermissionStatus.granted;
		}
		// Only an Activity can be asked whether to show a rationale: true gives denied, false
		// gives unrationale, and Android also answers false before the permission was ever
		// requested.
		if (context instanceof Activity) {
			boolean rationale = ((Activity) context)
					.shouldShowRequestPermissionRationale(permission);
			if (rationale) {
				return PermissionStatus.denied;
			}
			return PermissionStatus.unrationale;
		} else {
			// Without an Activity the rationale can't be queried, so any permission not granted is
			// reported as denied.
			return PermissionStatus.denied;
		}
	}
}
