package com.iflytek.readassistant.business.permission.model;

/**
 * 权限申请状态
 * 
 */

public enum PermissionStatus {

	/**
	 * 授权通过
	 */
	granted,

	/**
	 * 授权被拒绝
	 */
	denied,

	/**
	 * 禁止该权限，再询问
	 */
	unrationale

}
