/*
 * Static logging front end: every level method (d, debug, log, i, info, w, warn, e, error,
 * logException, verbose) funnels into print, which filters, appends any stack trace and writes
 * through Log.println with the prefix put before the tag. Filtering reads two shared states: the
 * sDebugging switch lets everything through when on, and tags registered with addTag pass even
 * when it is off. All is* methods read the same sDebugging flag.
 */
package com.iflytek.common.core.util;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 日志工具：经 android.util.Log 输出，tag 前加统一前缀；调试开关关闭时只输出 addTag 登记过的 tag
 */
public class Logger {

	/**
	 * volatile so a prefix set on one thread is seen by loggers on others; never null, since the
	 * setter maps null to "".
	 */
	private static volatile String sTagPrefix = "";
	private static volatile boolean sDebugging;
	/**
	 * Copy-on-write so print can test membership without locking while addTag runs on another
	 * thread; duplicates are ignored.
	 */
	private static final Set<String> sTags = new CopyOnWriteArraySet<String>();

	/**
	 * Protected so subclasses can exist, even though every member is static.
	 */
	protected Logger() {
	}

	public static void setTagPrefix(String prefix) {
		sTagPrefix = prefix == null ? "" : prefix;
	}

	public static void setDebugging(boolean debugging) {
		sDebugging = debugging;
	}

	/**
	 * 登记一个 tag，调试开关关闭时该 tag 的日志照常输出
	 */
	public static void addTag(String tag) {
		if (tag != null) {
			sTags.add(tag);
		}
	}

	public static boolean isDebugging() {
		return sDebugging;
	}

	public static boolean isDebugEnabled() {
		return sDebugging;
	}

	public static boolean isEnabled() {
		return sDebugging;
	}

	public static boolean isDebug() {
		return sDebugging;
	}

	public static boolean isDebuggable() {
		return sDebugging;
	}

	public static boolean isDebugMode() {
		return sDebugging;
	}

	public static boolean isLogEnabled() {
		return sDebugging;
	}

	public static boolean isDebugLogging() {
		return sDebugging;
	}

	public static void verbose(String tag, String msg, Throwable tr) {
		print(Log.VERBOSE, tag, msg, tr);
	}

	public static void d(String tag, String msg) {
		print(Log.DEBUG, tag, msg, null);
	}

	public static void d(String tag, String msg, Throwable tr) {
		print(Log.DEBUG, tag, msg, tr);
	}

	public static void debug(String tag, String msg) {
		print(Log.DEBUG, tag, msg, null);
	}

	public static void debug(String tag, String msg, Throwable tr) {
		print(Log.DEBUG, tag, msg, tr);
	}

	public static void log(String tag, String msg) {
		print(Log.DEBUG, tag, msg, null);
	}

	public static void log(String tag, String msg, Throwable tr) {
		print(Log.DEBUG, tag, msg, tr);
	}

	public static void i(String tag, String msg) {
		print(Log.INFO, tag, msg, null);
	}

	public static void i(String tag, String msg, Throwable tr) {
		print(Log.INFO, tag, msg, tr);
	}

	public static void info(String tag, String msg) {
		print(Log.INFO, tag, msg, null);
	}

	public static void info(String tag, String msg, Throwable tr) {
		print(Log.INFO, tag, msg, tr);
	}

	public static void w(String tag, String msg) {
		print(Log.WARN, tag, msg, null);
	}

	public static void w(String tag, String msg, Throwable tr) {
		print(Log.WARN, tag, msg, tr);
	}

	public static void warn(String tag, String msg) {
		print(Log.WARN, tag, msg, null);
	}

	public static void warn(String tag, String msg, Throwable tr) {
		print(Log.WARN, tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		print(Log.ERROR, tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable tr) {
		print(Log.ERROR, tag, msg, tr);
	}

	public static void error(String tag, String msg) {
		print(Log.ERROR, tag, msg, null);
	}

	public static void error(String tag, String msg, Throwable tr) {
		print(Log.ERROR, tag, msg, tr);
	}

	public static void logException(String tag, String msg, Throwable tr) {
		print(Log.ERROR, tag, msg, tr);
	}

	private static void print(int priority, String tag, String msg, Throwable tr) {
		// The raw tag is tested before the prefix is added, so addTag takes tags without the
		// prefix; a null tag is never registered and is dropped while debugging is off.
		if (!sDebugging && !sTags.contains(tag)) {
			return;
		}
		String text = msg == null ? "null" : msg;
		if (tr != null) {
			// Log.println takes no Throwable, so the trace is joined into the text on a new line.
			text = text + '\n' + Log.getStackTraceString(tr);
		}
		// E.g. prefix "App-" and tag "Net" log under "App-Net".
		Log.println(priority, sTagPrefix + tag, text);
	}
}
