/*
 * Keeps the last two finished log entries in a small ring buffer. startLog opens an entry with the
 * session id, appendLog adds segments, and endLog or the next startLog pushes the entry into the
 * buffer. toLogString joins the buffered entries and clears everything. The methods that touch the
 * shared static state are synchronized on the class.
 */
package com.iflytek.msc;

import com.iflytek.common.core.util.Logger;

import java.util.ArrayList;

public class MscLog 
{
	private static final String TAG = "MscLog";
	private static final int MAX_CNT =  2;
	
	private static int mOldestIndex = 0;
	private static ArrayList<String> mLogs = null;
	private static StringBuffer mLog = null;
	
	public synchronized static ArrayList<String> getLogs()
	{
		// Returns the live list, which may be null, not a copy.
		return mLogs;
	}
	
	/**
	 * 数组中最多存2条日志
	 * 
	 */
	private static synchronized void addLog(String log)
	{
		if (null == mLogs)
			mLogs = new ArrayList<String>();
		
		// Once the list is full, the oldest slot is overwritten and the index wraps. With A and B
		// stored, C replaces A at index 0 and D replaces B, so the list order can differ from the
		// order of arrival.
		if (mLogs.size() >= MAX_CNT) {
			mLogs.set(mOldestIndex, log);
			if (++mOldestIndex >= MAX_CNT)
				mOldestIndex = 0;
		} 
		else {
			mLogs.add(log);
		}
	}
	
	public static synchronized void reset()
	{
		mOldestIndex = 0;
		mLogs = null;
		mLog = null;
	}
	
	public synchronized static void startLog(String sid) 
	{
		// A null sid is ignored and any entry in progress stays open.
		if (sid != null)
		{
			if (null != mLog) {
				addLog(mLog.toString());
				mLog = null;
			}
				
			mLog = new StringBuffer();
			mLog.append(sid);
			mLog.append("-");
		}
	}
	
	public synchronized static void appendLog(String superNode) 
	{
		if (superNode != null) 
		{
			// appendLog before any startLog starts an entry with no sid prefix.
			if (null == mLog)
				mLog = new StringBuffer();
			
			mLog.append(superNode);
			mLog.append("-");
	
			if (Logger.isDebugging())
				Logger.debug(TAG, "Speech Log = " + superNode);
		}
	}
	
	public synchronized static void endLog()
	{
		if (null != mLog) {
			addLog(mLog.toString());
			mLog = null;
		}
	}
	
	public synchronized static String toLogString()
	{
		if (Logger.isDebugging())
			Logger.debug(TAG, "mLogs.size() = " + (mLogs == null ? 0 : mLogs.size()));
		
		if (null == mLogs || mLogs.isEmpty()) {
			// Returns null, not an empty string, when nothing is stored.
			return null;
		}
		StringBuffer strBuffer = new StringBuffer();
		// Entries are joined with no separator because each already ends in "-".
		for (String string : mLogs) {
			strBuffer.append(string);
		}
		// Clearing also drops an entry that is still in progress.
		reset();
		return strBuffer.toString();
	}
}
