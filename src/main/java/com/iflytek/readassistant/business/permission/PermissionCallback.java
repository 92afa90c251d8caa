package com.iflytek.readassistant.business.permission;

/**
 * 权限申请回调接口
 *
 */

public interface PermissionCallback {
	/**
	 * 授权通过
	 */
	void onGranted();

	/**
	 * 授权被拒绝
	 */
	void onDenied();
}
