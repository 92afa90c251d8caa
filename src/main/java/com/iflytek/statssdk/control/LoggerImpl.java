/*
 * Implements StatsTracker by turning each call into an android Message with a numeric what code
 * and a Bundle of strings, then routing it through dispatchMessage. When initialize finds
 * LogService in another process, messages go to the bound service through serviceProxy. Until
 * serviceBound is true they wait in cachedMessages while a bind is requested, and
 * LoggerServiceConnection fills the proxy and drains the queue on connect. Otherwise messages go
 * to a LogHandler created on first use in this process. initialize should run first, since it sets
 * the context, callback and routing mode that the other methods rely on.
 */
package com.iflytek.statssdk.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.statssdk.callback.SdkMarker;
import com.iflytek.statssdk.callback.StatsTracker;
import com.iflytek.statssdk.sync.ProcessSyncInterface;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.ReflectUtils;
import com.iflytek.statssdk.util.StringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志实现
 */
public final class LoggerImpl implements StatsTracker {

	/**
	 * 应用上下文
	 */
	private Context appContext;
	/**
	 * 是否开启多进程支持
	 */
	private boolean isMultiProcess = false;
	/**
	 * 已经绑定日志服务
	 */
	volatile boolean serviceBound = false;
	/**
	 * 日志回调
	 */
	SdkMarker logCallback;
	/**
	 * 多进程服务代理
	 */
	ProcessSyncInterface serviceProxy;
	/**
	 * Both callbacks hold this instance and write back into its package-visible fields
	 * serviceProxy and serviceBound, or read logCallback.
	 */
	private ServiceConnection serviceConnection = new LoggerServiceConnection(this);
	private BroadcastReceiver broadcastReceiver = new LoggerReceiver(this);
	/**
	 * 日志服务未绑定前暂存消息使用
	 */
	Queue<Message> cachedMessages;
	/**
	 * Created only in single-process mode, on the first dispatched message, with the callback
	 * current at that moment; later initialize calls do not change its listener.
	 */
	private LogHandler uploadHandler;
	/**
	 * 标记已经初始化
	 */
	private boolean initialized;


	/**
	 * 如果有缓存的消息，就会将它们从队列中全部取出来发送
	 */
	void processCacheMessage() {
		LogUtil.debug("LoggerImpl", "processCacheMessage()");
		// Runs on connect; the queue may still be null if nothing was cached before binding.
		if (cachedMessages != null && !cachedMessages.isEmpty()) {
			while (!cachedMessages.isEmpty()) {
				Message message = cachedMessages.poll();
				sendMessageToService(message);
				// A message put back after a failed send stops the drain until the next connection.
				if (message != null && cachedMessages.contains(message)) {
					break;
				}
			}
		}
	}

	/**
	 * 发送消息到多进程服务
	 * 
	 * @param message 日志消息
	 */
	private void sendMessageToService(Message message) {
		LogUtil.debug("LoggerImpl", "sendMessage()");
		// Locks this instance so sends to the proxy and requeues happen one at a time. Nothing is
		// sent or cached when serviceProxy is null.
		synchronized (this) {
			if (message != null && serviceProxy != null) {
				try {
					if (logCallback != null) {
						// The service is switched on before each send only when initialize
						// received a callback.
						serviceProxy.setEnabled(true);
					}
					serviceProxy.sendMessage(message);
				} catch (RemoteException e) {
					LogUtil.debug("LoggerImpl", "collect log exception", e);
					// After a failed remote call the message goes back in the queue and a rebind
					// is requested, so it is retried on the next connect.
					enqueueCachedMessage(message);
					bindLogService2(appContext);
				}
			}
		}
	}
	

	/**
	 * 绑定日志上传服务
	 */
	private void bindLogService2(Context context) {
		LogUtil.debug("LoggerImpl", "bindLogService()");
		if (context != null) {
			// BIND_AUTO_CREATE starts LogService if needed, and the outcome arrives in
			// LoggerServiceConnection; each call issues a new bind request.
			context.bindService(new Intent(context, LogService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * 将日志缓存到队列中，在服务绑定上后发送缓存的日志
	 */
	private void enqueueCachedMessage(Message message) {
		if (cachedMessages == null) {
			// Created lazily, so cachedMessages stays null until the first message must wait for
			// the service.
			cachedMessages = new ConcurrentLinkedQueue<>();
		}
		cachedMessages.offer(message);
	}

	/**
	 * 处理消息
	 * 
	 * @param message 日志消息
	 */
	private void dispatchMessage(Message message) {
		if (message != null) {
			LogUtil.debug("LoggerImpl", "checkAndSendMessage(), what is " + message.what);

			// Routing depends on the flag computed in initialize; before initialize it is false,
			// so messages go to the local handler.
			if (isMultiProcess) {
				// 开启了多进程，通过日志服务处理
				if (!serviceBound) {
					// While the service is unbound, every message is cached and triggers another
					// bind request.
					enqueueCachedMessage(message);
					bindLogService2(appContext);
				} else {
					sendMessageToService(message);
				}
			} else {
				if (uploadHandler == null) {
					uploadHandler = new LogHandler(appContext);
					uploadHandler.setListener(logCallback);
				}
				uploadHandler.sendMessage(message);
			}
		}
	}

	@Override
	public final void onRecord(String str) {
		// An empty or null name is recorded as "active".
		if (StringUtil.isEmpty(str)) {
			str = "active";
		}
		LogUtil.debug("LoggerImpl", "onActiveEvent(), eventName is " + str);

		Message message = Message.obtain(null, 9);
		Bundle data = new Bundle();
		data.putString("eventType", "activelog");
		data.putString("eventName", str);

		message.setData(data);
		dispatchMessage(message);
	}

	@Override
	public final void trackEvent(String eventType, String controlCode, String eventName, Map<String, String> parameters) {
		// The parameter map is converted before the eventType check, which throws on a null or
		// empty type.
		String str1 = toJsonString(parameters);
		if (TextUtils.isEmpty(eventType))
			throw new RuntimeException("event type is empty!");

		LogUtil.debug("LoggerImpl",
                "log(), eventType is " + eventType + ", controlCode is " + controlCode + ", eventName is " + eventName + ", parameters is " + str1);

		Message message = Message.obtain(null, 7);
		Bundle data = new Bundle();
		data.putString("eventType", eventType);
		data.putString("controlCode", controlCode);
		// A null event name is sent as an empty string; the parameters key is left out when the
		// map is null or empty.
		data.putString("eventName", eventName == null ? "" : eventName);

		data.putBoolean("keepLog", false);

		if (str1 != null)
			data.putString("parameters", str1);

		message.setData(data);
		dispatchMessage(message);
	}

	@Override
	public final void trackParams(Map<String, String> parameters) {
		// Null or empty parameters send no message; each entry becomes a string in the Bundle
		// under its own key.
		if (parameters == null || parameters.isEmpty()) {
			return;
		}

		LogUtil.debug("LoggerImpl", "setExtraParams()");
		Message message = Message.obtain(null, 2);
		Bundle data = new Bundle();
		for (String key : parameters.keySet()) {
			data.putString(key, parameters.get(key));
		}

		message.setData(data);
		dispatchMessage(message);
	}

	@Override
	public final void initialize(Context context, SdkMarker callback) {
		LogUtil.debug("LoggerImpl", "init()");
		if (context == null)
			throw new RuntimeException("context can not be null!");
		// Only the application context is kept; it is used for binding, for registering the
		// receiver and for the local handler.
		appContext = context.getApplicationContext();

		logCallback = callback;

		// Recomputed on every call, so a repeated initialize can switch routing; the callback is
		// also replaced each time.
		isMultiProcess = ReflectUtils.isServiceInOtherProcess(appContext, LogService.class);
		LogUtil.debug("LoggerImpl", "init(), isNeedProcessMultiProcess is " + isMultiProcess);

		// The receiver is registered once however often initialize runs, while the message with
		// what 1 below is dispatched on every call.
		if (!initialized) {
			initialized = true;
			IntentFilter filter = new IntentFilter("ACTION_GET_UID_COLUMN_VALUE");
			filter.addAction("ACTION_LOGGER_INIT_COMPLETED");
			appContext.registerReceiver(broadcastReceiver, filter);
		}

		Message message = Message.obtain(null, 1);
		dispatchMessage(message);
	}

	/**
	 * 将map类型的键值对封装为json格式的数据
	 * 
	 * @param map key-value类型的数据
	 * @return json数据
	 */
	private static String toJsonString(Map<String, String> map) {
		String result = null;
		// Returns null for a null or empty map. A put that throws JSONException is skipped, which
		// drops that entry, and a null value is left out because JSONObject.put removes the key
		// for null. Example: {a=1} gives {"a":"1"}.
		if (map != null && !map.isEmpty()) {
			JSONObject jsonObject = new JSONObject();
			Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				try {
					jsonObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {}
			}

			result = jsonObject.toString();
		}
		return result;
	}
}
