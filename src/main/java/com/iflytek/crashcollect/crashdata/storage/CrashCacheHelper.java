/*
 * Stores crash records as JSON text files under crashcollector in the app's private files
 * directory, lists them back by name prefix, and deletes them by path. saveCache and searchCaches
 * build the same prefix, so every file written here is matched by the later search.
 */
package com.iflytek.crashcollect.crashdata.storage;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.date.DateUtils;
import com.iflytek.crashcollect.util.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 缓存操作助手类
 *
 */
public class CrashCacheHelper {

	/**
	 * 缓存崩溃信息，存储为JSON格式
	 */
	public static String saveCache(Context context, CrashInfo crashInfo) {
		if (crashInfo == null) {
			return null;
		}

		Logging.d("CrashCacheHelper", "saveCache");
		OutputStream output = null;
		// Stays empty if anything fails before the path is known; once set, the path is returned
		// even when the write then fails.
		String filename = "";
		try {
			String contentStr = crashInfo.toJson();
			// The name is the prefix plus the crash time to the millisecond, so two crashes in the
			// same millisecond map to one file.
			String shortName = cachePrefix(context)
					+ DateUtils.formatTime(crashInfo.crashTime, "yyyy-MM-dd HH:mm:ss.SSS") + ".txt";

			File crashDir = new File(context.getFilesDir(), DEFAULT_DIR);
			if (!crashDir.exists()) {
				crashDir.mkdirs();
				Logging.d("CrashCacheHelper", "saveCache | make cache dir.");
			}

			File file = new File(crashDir, shortName);
			// An existing file of that name is removed first, so the newer crash replaces it.
			if (file.exists()) {
				FileUtil.deleteFile(file.getAbsolutePath());
				Logging.d("CrashCacheHelper", "saveCache | delete old file.");
			}

			filename = file.getAbsolutePath();
			output = new FileOutputStream(filename);
			FileUtil.writeString(output, contentStr);
			output.close();
			Logging.d("CrashCacheHelper", "saveCache | save cache to: " + filename);
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("CrashCacheHelper", "saveCache error", e);
			}
		} finally {
			FileUtil.closeQuietly(output);
		}

		return filename;
	}

	private static final String DEFAULT_DIR = "crashcollector";

	private static final String CRASH_CACHE_PREFIX = "crash_";

	private static final String cachePrefix(Context ctx) {
		String processName = "";
		// Builds CRASH_CACHE_PREFIX, then processName, then an underscore, and the same result
		// feeds both saving and searching.
		StringBuilder builder = new StringBuilder().append(CRASH_CACHE_PREFIX);
		// process name
		builder.append(processName).append("_");

		return builder.toString();
	}

	/**
	 * 检索缓存目录的缓存文件
	 */
	public static File[] searchCaches(Context context) {
		Logging.d("CrashCacheHelper", "searchCaches");
		File[] files = null;
		File crashDir = new File(context.getFilesDir(), DEFAULT_DIR);
		if (!crashDir.exists()) {
			Logging.d("CrashCacheHelper", "searchCaches | crash cache dir is not existed!");
		} else if (crashDir.isDirectory()) {
			String prefix = cachePrefix(context);
			files = crashDir.listFiles(new CacheFilenameFilter(prefix));
		}

		// Returns null when the directory is missing or is not a directory.
		return files;
	}

	/**
	 * 删除缓存文件
	 */
	public static void deleteCache(String filename) {
		Logging.d("CrashCacheHelper", "deleteCache | filename = " + filename);
		FileUtil.deleteFile(filename);
	}
}
