/*
 * Carries one request's results and its code, which BasePermissionInterceptor compares with its
 * launch time to claim the event; the no-argument form leaves the code 0 and the results null.
 */
package com.iflytek.readassistant.business.permission.model;

import java.util.List;

/**
 * 权限申请结果事件
 *
 */

public final class PermissionResultEvent {

	/**
	 * 申请的编码
	 */
	private long requestCode;

	private List<PermissionResult> results;

	public PermissionResultEvent() {
	}

	public PermissionResultEvent(long requestCode, List<PermissionResult> results) {
		this.requestCode = requestCode;
		this.results = results;
	}

	public final long getRequestCode() {
		return requestCode;
	}

	public final List<PermissionResult> getResults() {
		return results;
	}

}
