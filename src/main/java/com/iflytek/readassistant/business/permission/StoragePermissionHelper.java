/*
 * Requests external-storage write access through PermissionHelper and turns the list-based result
 * into a single granted or denied answer via StorageRequestCallback.
 */
package com.iflytek.readassistant.business.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.common.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储相关的权限帮助
 *
 */

public final class StoragePermissionHelper {

	/**
	 * 处理断点下载相关权限
	 *
	 * @param callback 权限处理结果回调
	 */
	public static void handleDownload(Context context, PermissionCallback callback) {
		Logger.debug("StoragePermissionHelper", "handleDownload | threadId = "
				+ Thread.currentThread().getId());
		List<String> permissions = new ArrayList<>();
		permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// The callback runs later, once the manager's handler processes the queued request.
		PermissionHelper.request(context, permissions, new StorageRequestCallback(callback));
	}

}
