package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.util.Logging;

import java.util.HashMap;
import java.util.List;

/**
 * ANR Trace文件解析類
 * 
 */
public class TraceFileParser {
	/**
	 * 日誌Tag
	 */
	private final String tag = "TraceFileParserImpl";

	/**
	 * 解析到的Trace日誌集合
	 */
	private List<TraceEntity> processes;

	/**
	 * 當前正在解析的進程
	 */
	private TraceEntity process;

	/**
	 * 构造函數
	 * 
	 * @param processes
	 *            解析結果
	 */
	public TraceFileParser(List<TraceEntity> processes) {
		this.processes = processes;
	}

	/**
	 * 開始解析一個進程的trace
	 * 
	 * @param pid
	 *            進程pid
	 * @param time
	 *            ANR發生時間
	 * @param pkg
	 *            進程名
	 * @return 是否解析成功
	 */
	public boolean startProcess(long pid, long time, String pkg) {
		Logging.v(tag, "start | new process, pid = " + pid + ", time = " + time + ", pkgname = " + pkg);
		// Replaces any process still open without adding it to the list; only endProcess with a
		// matching pid stores it.
		process = new TraceEntity();
		process.pid = pid;
		process.anrTime = time;
		process.processName = pkg;
		return true;
	}

	/**
	 * 結束一個進程的解析
	 * 
	 * @param pid
	 *            進程pid
	 * @return pid是否與當前進程一致
	 */
	public boolean endProcess(long pid) {
		Logging.v(tag, "end | process end, pid = " + pid);
		boolean ret = false;
		// With no open process or a different pid, the list is left unchanged and false is
		// returned.
		if (process == null || process.pid != pid) {
			return ret;
		}

		// The current process is not cleared here, so later addThread calls still change the
		// entity already added.
		if (processes != null) {
			processes.add(process);
		}
		ret = true;
		
		return ret;
	}

	/**
	 * 添加線程信息
	 * 
	 * @param name 线程名
	 * @param id id
	 * @param state 线程状态
	 * @param stack stack
	 * @param skip  线程的描述信息是否有可能被省略了
	 * @return 執行結果
	 */
	public boolean addThread(String name, long id, String state, String stack, boolean skip) {
		// Threads that arrive before any startProcess are dropped.
		if (process == null) {
			return false;
		}

		if (process.threads == null) {
			process.threads = new HashMap<String, ThreadInfo>();
		}

		ThreadInfo thread = new ThreadInfo(id, name, stack);
		thread.threadState = state;
		if (skip) {
			thread.nativeThread = true;
		}

		// Threads are keyed by name, so a second thread with the same name replaces the first.
		process.threads.put(name, thread);

		return true;
	}

}
