/*
 * Reduces a list of permission results to one PermissionCallback answer: onGranted when no result
 * is denied or unrationale, otherwise onDenied.
 */
package com.iflytek.readassistant.business.permission;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.permission.interceptor.PermissionResultListener;
import com.iflytek.readassistant.business.permission.model.PermissionResult;
import com.iflytek.readassistant.business.permission.model.PermissionStatus;

import java.util.ArrayList;
import java.util.List;

final class StorageRequestCallback implements PermissionResultListener {

	final PermissionCallback callback;

	StorageRequestCallback(PermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResult(List<PermissionResult> permissionResults) {
		Logger.debug("StoragePermissionHelper", "request.onRequestPermissionsResult | threadId = "
				+ Thread.currentThread().getId());

		// An empty result list calls neither method.
		if (CollectionUtils.isEmpty(permissionResults)) {
			return;
		}

		// The lists are created only when needed and serve as non-empty tests; a result with any
		// other status, including null, does not block granting.
		List<PermissionResult> unrationaleList = null;
		List<PermissionResult> deniedList = null;
		for (PermissionResult result : permissionResults) {
			if (result.getStatus() == PermissionStatus.unrationale) {
				if (unrationaleList == null) {
					unrationaleList = new ArrayList<>();
				}
				unrationaleList.add(result);
			} else if (result.getStatus() == PermissionStatus.denied) {
				if (deniedList == null) {
					deniedList = new ArrayList<>();
				}
				deniedList.add(result);
			}
		}

		// For [granted] this calls onGranted; for [granted, unrationale] the unrationale list is
		// non-empty, so onDenied is called.
		if (CollectionUtils.isEmpty(unrationaleList)
				&& CollectionUtils.isEmpty(deniedList)) {
			// With a null callback the result is ignored.
			if (callback != null) {
				callback.onGranted();
			}
		} else {
			if (callback != null) {
				callback.onDenied();
			}
		}

	}
}
