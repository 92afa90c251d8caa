/*
 * Groups events by eventType, turns each group into upload strings according to its policy group,
 * and hands them to a ResponseHandler with itself as the callback. Group 2 becomes one JSON record
 * per day, group 5 one bundle of minterface and mvoice logs, and any other group one JSON line per
 * event. On success toResult summarizes what was sent, and onResponse later forwards the server
 * outcome and monitor log to the MonitorRecorder.
 */
package com.iflytek.statssdk.upload;

import android.text.TextUtils;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.callback.MonitorRecorder;
import com.iflytek.statssdk.callback.ResponseHandler;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.date.DateUtils2;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.entity.StatEventExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Upload Entry
 */
public final class LogUploader implements UploadCallback
{
	private ResponseHandler uploader;
	private MonitorRecorder strategy;

	public LogUploader(final ResponseHandler uploader, final MonitorRecorder strategy)
	{
		this.uploader = uploader;
		this.strategy = strategy;
	}

	/**
	 * 按照日志类型（eventType）分组后上传，上传成功时返回上传结果，否则返回null
	 */
	public final UploadResult upload(final int requestMode, final List<StatEvent> source)
	{
		// step 1.分类处理，按照eventType分组
		Map<String, List<StatEvent>> sourceByEvents = new HashMap<String, List<StatEvent>>();
		List<StatEvent> eventList;
		for (StatEvent statEvent : source)
		{
			// Null events are skipped; a null eventType still forms its own group, since HashMap
			// accepts a null key.
			if (statEvent != null)
			{
				eventList = sourceByEvents.get(statEvent.eventType);
				if (null == eventList)
				{
					eventList = new ArrayList<StatEvent>();
					sourceByEvents.put(statEvent.eventType, eventList);
				}

				eventList.add(statEvent);
			}
		}

		// step 2.处理数据，为上传准备数据
		Map<String, List<String>> dataMap = LogUploader.buildPayloads(sourceByEvents);

		// step 3.上传处理
		return uploader.handleResponse(requestMode, dataMap, this) ? LogUploader.toResult(sourceByEvents) : null;
	}

	/**
	 * Summarizes a successful upload per policy group: importance-3 events contribute only their
	 * newest timestamp, all others their eventStatus to idsByType. Importance-3 events at 100 and
	 * 250 in group 1 yield latestTimeByType {1: 250}.
	 */
	private static UploadResult toResult(Map<String, List<StatEvent>> source)
	{
		UploadResult result = new UploadResult();
		for (Entry<String, List<StatEvent>> e : source.entrySet())
		{
			List<StatEvent> events = e.getValue();
			if ((null != events) && (!events.isEmpty()))
			{
				// The group comes from the eventType policy and the importance from each event's
				// ctrl code, so one group can feed both maps.
				int type = LogConfigController.getPolicy(e.getKey()).getGroup();
				if (2 == type) {
					result.hasInterfaceLog = true;
				}

				for (StatEvent event : events)
				{
					int storeType = LogConfigController.getLogPolicy(event.getCtrlCode()).getImportance();
					if (3 == storeType)
					{
						// Starting from 0 means a timestamp of 0 or less is never recorded.
						long timeNow = 0;
						if (result.latestTimeByType.containsKey(type)) {
							timeNow = result.latestTimeByType.get(type);
						}
						if (event.timestamp > timeNow)
						{                                          // 更新type对应的时间戳信息
							timeNow = event.timestamp;
							result.latestTimeByType.put(type, timeNow);
						}
					}
					else
					{
						List<Integer> mapIds = result.idsByType.get(type);
						if (null == mapIds)
						{
							mapIds = new ArrayList<Integer>();
							result.idsByType.put(type, mapIds);
						}
						mapIds.add(event.eventStatus);
					}
				}
			}
		}

		return result;
	}

	/**
	 * 把每个eventType对应的日志转换为待上传的字符串列表
	 */
	private static Map<String, List<String>> buildPayloads(Map<String, List<StatEvent>> leveledEvents)
	{
		Map<String, List<String>> dataMap = new HashMap<String, List<String>>();

		Set<String> eventKeys = leveledEvents.keySet();
		for (String eventType : eventKeys)
		{
			// 组装上传数据
			List<String> datas = LogUploader.buildPayload(eventType, leveledEvents.get(eventType));
			// Types whose payload is null or empty are left out of the map, so the handler never
			// sees them.
			if (datas != null && !datas.isEmpty())
			{
				List<String> logItems = dataMap.get(eventType);
				if (logItems == null)
				{
					dataMap.put(eventType, datas);
				} else
				{
					logItems.addAll(datas);
				}
			}
		}

		return dataMap;
	}

	/**
	 * Returns null for a null or empty list; otherwise the format follows the policy group of the
	 * eventType.
	 */
	private static List<String> buildPayload(final String key, final List<StatEvent> values)
	{
		List<String> dataList = null;

		if (values != null && !values.isEmpty())
		{
			// 获取日志处理类型
			int type = LogConfigController.getOrCreatePolicy(key, false).getGroup();

			dataList = new ArrayList<String>();
			if (2 == type) {
				//  df类型的数据上传
				dataList = groupByDate(values);
			} else if (5 == type) {
				// mp
				dataList = buildMonitorPayload(values);
			} else {
				for (StatEvent element : values) {
					dataList.add(toJsonLine(element));
				}
			}
		}

		return dataList;
	}

	/**
	 * With keepOriginal the raw logData is sent as is; otherwise a flat object is built where
	 * logData's top-level fields override opcode, and starttime and endtime, both the event time,
	 * override same-named fields.
	 */
	private static String toJsonLine(StatEvent source)
	{
		String json;
		if (LogConfigController.getPolicy(source.eventType).isKeepOriginal())
		{
			json = source.logData;
		}
		else
		{
			JSONObject jsonObject = new JSONObject();
			JSONObject params;
			try {
				if (!TextUtils.isEmpty(source.eventName)) {
					jsonObject.put("opcode", source.eventName);
				}

				if (!TextUtils.isEmpty(source.logData))
				{
					params = new JSONObject(source.logData);
					Iterator<String> keys = params.keys();
					String key, value;
					while (keys.hasNext())
					{
						key = keys.next();
						// optString turns numbers, booleans and nested objects into strings, so
						// every copied value is sent as text.
						value = params.optString(key);
						jsonObject.put(key, value);
					}
				}

				jsonObject.put("starttime", DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss.SSS", source.timestamp));
				jsonObject.put("endtime", DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss.SSS", source.timestamp));
			} catch (JSONException e) {
			}

			// If logData is not a JSON object, the exception leaves only the fields put before it,
			// such as opcode, and no times.
			json = jsonObject.toString();
		}

		return json;
	}

	/**
	 * 关于mp上传的说明：minterface只上传一天内的数据，mvoice上传三天内的数据
	 */
	private static List<String> buildMonitorPayload(List<StatEvent> values)
	{
		// Both age windows use Math.abs, so timestamps ahead of the clock count too; events with
		// other names or null logData are dropped.
		List<String> result = new ArrayList<String>();

		JSONArray interfaces = new JSONArray();
		JSONArray vows = new JSONArray();
		JSONObject json;

		String opCode;
		long currentTimeMillis = System.currentTimeMillis();
		String jsonLog;
		for (StatEvent event : values)
		{
			opCode = event.eventName;
			try
			{
				// A malformed logData skips only that event, since the catch sits inside the loop.
				if (event.logData != null)
				{
					if (TextUtils.equals(opCode, "minterface"))
					{
						if (Math.abs(currentTimeMillis - event.timestamp) <= 86400000)
						{
							json = new JSONObject(event.logData);
							interfaces.put(json);
						}
					}
					else
					{
						if (TextUtils.equals(opCode, "mvoice"))
						{
							if (Math.abs(currentTimeMillis - event.timestamp) <= 259200000)
							{
								json = new JSONObject(event.logData);
								vows.put(json);
							}
						}
					}
				}
			} catch (JSONException e) {
			}
		}

		json = new JSONObject();

		try
		{
			if (interfaces.length() > 0) {
				json.put("minterface", interfaces);
			}
			if (vows.length() > 0) {
				json.put("mvoice", vows);
			}
		} catch (JSONException e) {
		}

		// Nothing kept gives an empty list, which buildPayloads then leaves out; otherwise one
		// string {minterface: [...], mvoice: [...]} with empty arrays omitted.
		if (json.length() > 0)
		{
			jsonLog = json.toString();
			result.add(jsonLog);
		}

		return result;
	}

	/**
	 * Events of group 2 must be StatEventExtra instances, or the casts below throw. Events a and b
	 * on one day with counts 4 and 1 give {a:4, b:1, date, version, df}; records follow HashMap
	 * order, not date order.
	 */
	private static List<String> groupByDate(List<StatEvent> events)
	{
		Map<String, List<StatEvent>> groups = new HashMap<String, List<StatEvent>>();
		StatEvent event;
		String date;
		List<StatEvent> sameDateEvents;
		for (int i = 0; i < events.size(); i++)
		{
			event = events.get(i);
			date = DateUtils2.formatDate("yyyy-MM-dd", event.timestamp);
			sameDateEvents = groups.get(date);
			if (sameDateEvents == null)
			{
				sameDateEvents = new ArrayList<StatEvent>();
			}
			sameDateEvents.add(event);

			groups.put(date, sameDateEvents);
		}

		List<String> result = new ArrayList<String>();
		JSONObject record;
		String version, df;
		for (Entry<String, List<StatEvent>> entry : groups.entrySet())
		{
			record = new JSONObject();
			version = null;
			df = null;
			try
			{
				sameDateEvents = entry.getValue();
				for (StatEvent resultItem : sameDateEvents)
				{
					// version and df come from the first event of the day with a non-null category
					// or label.
					version = version != null ? version : ((StatEventExtra) resultItem).category;
					df = df != null ? df : ((StatEventExtra) resultItem).label;
					// A name repeated within one day keeps the last event's count, since put
					// replaces it.
					record.put(resultItem.eventName, resultItem.count);
				}
				record.put("date", entry.getKey());
				record.put("version", version);
				record.put("df", df);
			} catch (JSONException e) {
				// A failing put drops only this day's record.
				record = null;
			}

			if (record != null) {
				result.add(record.toString());
			}
		}

		return result;
	}

	@Override
	public final void onResponse(LogResult result, InterfaceMonitorLog monitorLog)
	{
		if (result != null)
		{
			LogUtil.debug("LogUpload", "onResponse(), isUploadSuccess is " + result.isSuccess());

			// A null result leaves the enabled state as it was, while the monitor log is recorded
			// either way.
			strategy.setEnabled(result.isSuccess());
		}

		// 设置接口监控日志
		strategy.recordMonitorLog(monitorLog);
	}
}
