/*
 * Holds one process block from a parsed trace: pid, process name, the block's timestamp in epoch
 * millis and its threads keyed by string. equals compares pid, anrTime and processName only.
 */
package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;

import java.util.Map;

public class TraceEntity {

	/**
	 * Compared with this process's pid in AnrCrashHandler.buildCrashInfo.
	 */
	public long pid;
	public String processName;
	public long anrTime;
	public Map<String, ThreadInfo> threads;
	
	public long getPid() {
		return pid;
	}
	public Map<String, ThreadInfo> getThreads() {
		return threads;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TraceEntity that = (TraceEntity) o;

		if (pid != that.pid) return false;
		if (anrTime != that.anrTime) return false;
		return !(processName != null ? !processName.equals(that.processName) : that.processName != null);
	}

	@Override
	public int hashCode() {
		int result = (int) (pid ^ (pid >>> 32));
		result = 31 * result + (processName != null ? processName.hashCode() : 0);
		result = 31 * result + (int) (anrTime ^ (anrTime >>> 32));
		result = 31 * result + (threads != null ? threads.hashCode() : 0);
		return result;
	}
}
