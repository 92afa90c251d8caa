package com.iflytek.common.lib.utils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ZIP 包的条目列表与解压
 */
public final class ZipUtils {

	private ZipUtils() {
	}

	/**
	 * 包中的全部条目；读不了时为空列表
	 */
	public static List<ZipEntry> listEntries(String zipPath) {
		List<ZipEntry> entries = new ArrayList<ZipEntry>();
		try {
			ZipFile zip = new ZipFile(zipPath);
			try {
				Enumeration<? extends ZipEntry> e = zip.entries();
				while (e.hasMoreElements()) {
					entries.add(e.nextElement());
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			entries.clear();
		}
		return entries;
	}

	/**
	 * 把全部条目解压到 destDir 下；条目路径出了 destDir 时不解压该条并返回 false
	 */
	public static boolean unzip(String zipPath, String destDir) {
		boolean ok = true;
		try {
			ZipFile zip = new ZipFile(zipPath);
			try {
				String root = new File(destDir).getCanonicalPath() + File.separator;
				Enumeration<? extends ZipEntry> e = zip.entries();
				while (e.hasMoreElements()) {
					ZipEntry entry = e.nextElement();
					File target = new File(destDir, entry.getName());
					if (!target.getCanonicalPath().startsWith(root)) {
						ok = false;
						continue;
					}
					if (entry.isDirectory()) {
						ok &= target.isDirectory() || target.mkdirs();
						continue;
					}
					File parent = target.getParentFile();
					if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
						ok = false;
						continue;
					}
					InputStream in = zip.getInputStream(entry);
					OutputStream out = new FileOutputStream(target);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
						in.close();
					}
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			return false;
		}
		return ok;
	}
}
