/*
 * Accepts files whose name contains the given prefix anywhere, not only at its start, and rejects
 * null names.
 */
package com.iflytek.crashcollect.crashdata.storage;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 缓存文件过滤器
 *
 */
final class CacheFilenameFilter implements FilenameFilter {
	final String prefix;

	CacheFilenameFilter(String shortName) {
		prefix = shortName;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		return filename != null && filename.contains(this.prefix);
	}
}
