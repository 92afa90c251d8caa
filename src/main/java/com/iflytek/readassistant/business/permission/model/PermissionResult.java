/*
 * Mutable pair of a permission name and its status; BasePermissionInterceptor changes the status
 * in place when the result event arrives.
 */
package com.iflytek.readassistant.business.permission.model;

/**
 * 权限申请结果
 * <p>
 * 包含相应的权限名,以及申请结果
 *
 */
public final class PermissionResult {

	private String action;

	private PermissionStatus status;

	public final String getAction() {
		return action;
	}

	public final void setAction(String action) {
		this.action = action;
	}

	public final PermissionStatus getStatus() {
		return status;
	}

	public final void setStatus(PermissionStatus status) {
		this.status = status;
	}

	@Override
	public final String toString() {
		return "{action='" + action + ", status=" + status + '}';
	}

}
