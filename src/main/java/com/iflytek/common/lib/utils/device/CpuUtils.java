package com.iflytek.common.lib.utils.device;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU 信息：/proc/cpuinfo 中的处理器名，读不到时为 Build.HARDWARE
 */
public class CpuUtils {

	private static volatile String sCpuName;

	protected CpuUtils() {
	}

	public static String getCpuInfo() {
		if (sCpuName == null) {
			String name = readCpuName();
			sCpuName = name != null ? name : Build.HARDWARE;
		}
		return sCpuName;
	}

	public static String getCpuName() {
		return getCpuInfo();
	}

	private static String readCpuName() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					String key = line.substring(0, colon).trim();
					if ("Hardware".equals(key) || "model name".equals(key) || "Processor".equals(key)) {
						String value = line.substring(colon + 1).trim();
						if (value.length() > 0) {
							return value;
						}
					}
				}
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// 关闭失败不影响结果
				}
			}
		}
		return null;
	}
}
