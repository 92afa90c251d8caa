package com.iflytek.common.lib.utils.storage;

import android.os.Environment;

/**
 * 外部存储状态
 */
public final class StorageUtils {

	private StorageUtils() {
	}

	public static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
