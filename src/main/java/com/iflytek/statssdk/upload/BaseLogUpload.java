/*
 * Turns grouped log strings into one JSON object and sends it through RequestHelper, returning
 * whether the upload succeeded. handleResponse checks the map, builds the JSON with buildJson,
 * counts lines with countEntries and passes both with the subclass's isImmediate flag to
 * uploadLog. A single line that fails to parse makes buildJson return null for the whole map.
 */
package com.iflytek.statssdk.upload;

import com.iflytek.statssdk.callback.ResponseHandler;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.env.RequestHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传实现-顶层定义
 *
 */
public abstract class BaseLogUpload implements ResponseHandler
{
	/**
	 * 上传日志，上传成功返回true
	 */
	@Override
	public boolean handleResponse(int reportType, Map<String, List<String>> reportLogs, UploadCallback callback)
	{
		boolean success = false;

		// step1.检测上传日志
		if (reportLogs != null && !reportLogs.isEmpty())
		{
			// step2.转化JSON格式日志
			String uploadJsonLog = BaseLogUpload.buildJson(reportLogs);

			// step3.发送请求
			if (!StringUtil.isEmpty(uploadJsonLog)) {
				success = (new RequestHelper(callback)).uploadLog(reportType, countEntries(reportLogs), uploadJsonLog, isImmediate());
			}
		}

		return success;
	}

	/**
	 * Sums list sizes across all keys, skipping null lists: {a:[x,y], b:[z]} gives 3, and a null
	 * or empty map gives 0.
	 */
	protected static int countEntries(Map<String, List<String>> reportLogs)
	{
		int count = 0;
		if (reportLogs != null && !reportLogs.isEmpty())
		{
			Collection<List<String>> logs = reportLogs.values();
			for (List<String> log : logs) {
				if (log != null) {
					count += log.size();
				}
			}
		}
		return count;
	}

	protected abstract boolean isImmediate();

	/**
	 * Builds {key: [object, ...]}, parsing each non-null string as a JSON object; null strings are
	 * skipped.
	 */
	private static String buildJson(Map<String, List<String>> dataMap)
	{
		JSONObject logJson = null;
		if (dataMap != null && !dataMap.isEmpty())
		{
			try
			{
				logJson = new JSONObject();
				JSONArray jsonArray;
				JSONObject jsonObject;

				StringBuilder events = null;
				for (Iterator<Entry<String, List<String>>> it = dataMap.entrySet().iterator(); it.hasNext();)
				{
					Entry<String, List<String>> entry = it.next();
					String key = entry.getKey();
					List<String> valueList = entry.getValue();
					jsonArray = new JSONArray();
					for (String value : valueList)
					{
						if (null != value)
						{
							jsonObject = new JSONObject(value);
							jsonArray.put(jsonObject);
						}
					}
					logJson.put(key, jsonArray);

					if (LogUtil.isDebugEnabled()) {
						events = debugEventType(events, key);
					}
				}
				// events stays null unless debug logging is on, because the key list is only
				// collected then.
				LogUtil.debug("BaseLogUploadImpl", "uploadLog, text log type is " + events);
				LogUtil.debug("BaseLogUploadImpl", "uploadLog, text log is " + logJson.toString());
			} catch (JSONException e) {
				// One malformed line discards the whole object, so the method returns null.
				logJson = null;
			}
		} else {
			LogUtil.debug("BaseLogUploadImpl", "uploadLog(), uploadLogData is empty!");
		}

		return logJson == null ? null : logJson.toString();
	}

	/**
	 * Joins keys with commas for the debug log: keys a then b give "a,b".
	 */
	private static StringBuilder debugEventType(StringBuilder logTypeInfo, String log)
	{
		if (null == logTypeInfo) {
			logTypeInfo = new StringBuilder();
			logTypeInfo.append(log);
		} else {
			logTypeInfo.append(",").append(log);
		}

		return logTypeInfo;
	}
}
