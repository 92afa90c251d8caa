/*
 * Keeps recent log lines in memory, capped by total character count, and hands them back as one
 * joined string. log formats each message with time, pid, thread id, level and tag, pushes it to
 * the front of a list, and drops the oldest lines once the cap is passed. getLog walks the list
 * from the back so its result reads oldest first. getLog, log and setMaxSize synchronize on one
 * lock, so a read never sees a half-trimmed list.
 */
package com.iflytek.crashcollect.customlog;

import android.util.Log;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.date.DateUtils;

import java.util.Date;
import java.util.LinkedList;

/**
 * 日志缓存器
 * 
 */
public final class LogBuffer implements LogWriter {

	private LinkedList<String> lines;
	private StringBuilder builder;
	private int maxSize = 10 * 1024; // 默认10K
	/**
	 * Running total of the characters held in lines, kept in step with every add, removal and
	 * truncation.
	 */
	private int size = 0;
	private byte[] lock = new byte[1];
	private int pid = android.os.Process.myPid();

	@Override
	public final String getLog() {
		synchronized (lock) {
			if (CollectionUtil.isEmpty(lines)) {
				return null;
			}
			if (builder == null) {
				builder = new StringBuilder();
			}
			builder.delete(0, builder.length());
			// Lines are stored newest first, so iterating from the end yields oldest first, joined
			// by "!@#" with no separator after the last line.
			for (int i = lines.size() - 1; i >= 0; i--) {
				String line = lines.get(i);
				builder.append(line);
				if (i > 0) {
					builder.append("!@#");
				}
			}
			String log = builder.toString();
			builder.delete(0, builder.length());  // 释放buffer
			return log;
		}
		
	}

	@Override
	public final void log(String level, String tag, String msg) {

		synchronized (lock) {
			// 1. object init
			if (lines == null) {
				lines = new LinkedList<String>();
			}
			if (builder == null) {
				builder = new StringBuilder();
			}

			// 2. build
			builder.delete(0, builder.length());
			int tid = android.os.Process.myTid();
			String time = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");

			builder
					.append(time)
					.append(" ").append(pid).append(" ").append(tid).append(" ")
					.append(level).append(" ").append(tag).append(": ").append(msg);
			String line = builder.toString();

			// 3. put line
			lines.addFirst(line);
			if (Logging.isDebugable()) {
				Logging.d("CustomLogImpl", "log | log = " + line);
			}

			// 4. adjust lines
			size += builder.length();
			// With maxSize 10240, lines totaling 10000 and a new 500-character line, size reaches
			// 10500, and the oldest lines are removed until it is 10240 or less; a single
			// remaining line still over the cap is cut to its first maxSize characters.
			if (size > maxSize) {
				while (size > maxSize && lines.size() > 1) {
					String lastLine = lines.getLast();
					int lastSize = lastLine.length();
					lines.removeLast();
					size -= lastSize;
				}
				if (size > maxSize && lines.size() == 1) {
					String desLine = lines.getFirst().substring(0, maxSize);
					lines.set(0, desLine);
					size = maxSize;
				}
			}

			// 5.清空builder释放对内存的占用
			builder.delete(0, builder.length());
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.crashcollect.customlog.LogWriter#log(java.lang.String, java.lang.String, java.lang.String, java.lang.Throwable)
	 */
	@Override
	public final void log(String level, String tag, String msg, Throwable tr) {
		// The throwable's stack trace is appended to the message, so it is counted against the
		// size cap like any other text.
		msg = msg + " " + Log.getStackTraceString(tr);
		log(level, tag, msg);
	}

	@Override
	public final void setMaxSize(int maxSize) {
		synchronized (lock) {
			if (maxSize > 0) {
				this.maxSize = maxSize;
			} else {
				// Zero or negative input restores the 10K default; a smaller cap does not trim
				// stored lines until the next log call.
				this.maxSize = 10 * 1024;
			}
		}
	}

}
