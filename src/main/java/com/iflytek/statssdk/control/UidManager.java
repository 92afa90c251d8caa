/*
 * Keeps the process-wide uid and drives anonymous login until a uid exists and the device_active
 * flag is set. init loads the uid from StorageUtil, falls back to the SD card, broadcasts it to
 * the app and schedules a login check by posting what 16 on the LogHandler; getUid and hasUid
 * schedule the same check. handleCheckAnonLogin sends the request through RequestHelper with this
 * object as its UploadCallback, and onResponse records headers and monitor logs. handleAnonLogin
 * applies the result: success marks activation and saves the uid, while failure schedules a short
 * retry with what 24 or a longer delayed check. Nothing is scheduled until init supplies the
 * handler.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.statssdk.callback.MonitorRecorder;
import com.iflytek.statssdk.callback.SdkMarker;
import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginResponse;
import com.iflytek.statssdk.env.AppEnvironment;
import com.iflytek.statssdk.env.RequestHelper;
import com.iflytek.statssdk.storage.StorageUtil;
import com.iflytek.statssdk.upload.LogResult;
import com.iflytek.statssdk.upload.UploadCallback;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.util.net.NetworkUtil;
import com.iflytek.statssdk.util.device.PermissionUtil;

/**
 * UID单例管理类
 */
public final class UidManager implements UploadCallback {

	private static UidManager instance;
	private boolean initialized;
	private Context context;
	private LogHandler handler;
	private MonitorRecorder config;
	@SuppressWarnings("unused")
	private SdkMarker logCallback;
	/**
	 * Counts consecutive failed logins retried through what 24; only a successful login resets it.
	 */
	private int anonLoginRetryCount = 0;
	/**
	 * In-memory copy of the value stored under "ifly_uid"; null until init or saveUid sets it.
	 */
	private String uid;

	private UidManager() {
	}

	/**
	 * 获取只读uid
	 * 
	 * @return 只读uid
	 */
	public final String getUid() {
		// 如果uid为空，或者激活状态为空，则尝试匿名登陆
		if (needsAnonLogin()) {
			// Returns the current value at once, possibly null or empty; the login only runs later
			// on the handler.
			requestAnonLoginDelay(0);
		}
		return uid;
	}

	/**
	 * 获取uid管理类的实例
	 * 
	 * @return UID管理类实例
	 */
	public synchronized static UidManager getInstance() {
		// Lazy creation under the class lock, so concurrent callers share one instance.
		if (instance == null) {
			instance = new UidManager();
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context 上下文
	 * @param handler 消息队列处理类
	 */
	public final void init(Context context, LogHandler handler, MonitorRecorder config, SdkMarker logCallback) {
		// Only the first call takes effect; the context, handler and recorder passed to later
		// calls are ignored.
		if (initialized) {
			return;
		}

		this.context = context;
		this.handler = handler;
		this.config = config;
		this.logCallback = logCallback;
		
		String uid = StorageUtil.getString("ifly_uid");
		// 内存中获取的uid为空，则尝试从sd卡中获取
		if (TextUtils.isEmpty(uid)) {
			// A uid found on the SD card is copied back into storage, so later starts read it from
			// there.
			uid = readUidFromSdCard();
			if (!TextUtils.isEmpty(uid)) {
				StorageUtil.putString("ifly_uid", uid);
			}
		}
		this.uid = uid;

		// Set before the check below, because handleCheckAnonLogin ignores requests until
		// initialized is true.
		initialized = true;

		// 广播通知当前uid
		broadcastUidChanged();

		// 如果uid为空，或者激活状态为空，则尝试匿名登陆
		if (needsAnonLogin()) {
			requestAnonLoginDelay(0);
		}
	}

	/**
	 * uid管理类是否有uid了, 此函数同时会触发匿名登陆检测
	 * 
	 * @return 返回true，表示拥有uid了
	 */
	final public boolean hasUid() {
		if (initialized && needsAnonLogin()) {
			requestAnonLoginDelay(0);
		}

		// Always false before init; after it, true for any non-empty uid even while activation is
		// still pending.
		return (initialized && !StringUtil.isEmpty(uid));
	}

	/**
	 * 当没有uid且没有完成激活时，需要进行匿名登陆
	 * 
	 * @return 返回判断结果
	 */
	final private boolean needsAnonLogin() {
		// A stored uid still needs a login until the device_active flag is set.
		return StringUtil.isEmpty(uid) || (!LogSettings.getBoolean("device_active"));
	}

	/**
	 * 延期发起匿名登陆，期间有尝试发起匿名登陆的消息存在，则不会再次插入新的消息
	 * 
	 * @param delayMillis 延期毫秒数
	 */
	private void requestAnonLoginDelay(long delayMillis) {
		if (handler != null) {
			// Only one check waits at a time: while a message 16 is pending, a new request is
			// dropped even with a shorter delay, so a 0 ms request during a pending 10-minute wait
			// leaves that wait unchanged.
			if (!handler.hasMessages(16)) {
				LogUtil.info("UidManager", "requestAnonLoginDelay | delay = " + delayMillis);
				handler.sendEmptyMessageDelayed(16, delayMillis);
			}
		}
	}

	/**
	 * 处理检测是否需要进行匿名登陆
	 * 
	 * @param triggerInterval 是否需要检测间隔
	 */
	final void handleCheckAnonLogin(boolean triggerInterval) {
		if (!initialized) {
			return;
		}

		// 如果当前需要匿名登陆
		if (needsAnonLogin()) {
			boolean hasContinueTriggerCheck = false;

			// 需要匿名登陆，必要条件是网络连接可用
			if (NetworkUtil.isNetworkAvailable(context)) {
				long lastAnonLoginTime = LogSettings.getLong("last_anon_login_time");
				// 检测时间间隔限制
				if (triggerInterval && UploadTimeHelper.isTimeout(lastAnonLoginTime, LogConfigController.getFlushInterval())) {
					hasContinueTriggerCheck = new RequestHelper(this).anonLogin();
				} else {
					LogUtil.info("UidManager", "handleCheckAnonLogin | request interval limit");
				}
			} else {
				LogUtil.info("UidManager", "handleCheckAnonLogin | no network");
			}

			// 处理是否需要设置下次重试触发时间
			if (hasContinueTriggerCheck) {
				// 记录该次检测时间
				LogSettings.setLong("last_anon_login_time", System.currentTimeMillis());
			} else {
				// 检测时间间隔下限 + 随机范围波动
				long triggerDelay = (long) (LogConfigController.getFlushInterval() + (Math.random() * 4 * 60 * 1000));
				LogUtil.info("UidManager", "handleCheckAnonLogin | set next check trigger delay ms: " + triggerDelay);
				requestAnonLoginDelay(triggerDelay);
			}
		} else {
			LogUtil.info("UidManager", "handleCheckAnonLogin | has uid and device is active");
		}
	}

	/**
	 * 手动保存UID
	 * 
	 * @param context 上下文
	 * @param uid 新的UID，如果与之前的UID相等，则不再保存
	 */
	public final void saveUid(Context context, String uid) {
		// Empty uids are ignored, and an unchanged uid writes nothing and sends no broadcast.
		if (StringUtil.isEmpty(uid)) {
			return;
		}

		// 已经存在的UID和上次登陆的UID不相等的情况下，记录返回的UID
		if (!StringUtil.isEqual(this.uid, uid)) {
			this.uid = uid;
			StorageUtil.putString("ifly_uid", this.uid);
			// The SD-card copy is written only with WRITE_EXTERNAL_STORAGE permission; the stored
			// copy is written regardless.
			if (!PermissionUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				LogUtil.info("UidManager", "saveUidToSdCard | has no permission of sdcard");
			} else {
				StorageUtil.writeToSdCard(this.context, "ifly_uid", uid);
			}

			// 发送广播通知某些模块更新uid
			broadcastUidChanged();
		}
	}

	/**
	 * 从网络获取到数据后的回调
	 */
	@Override
	public final void onResponse(LogResult result, InterfaceMonitorLog finishedMonitorLog) {
		// Headers are recorded only for a non-null result, with null passed when the response is
		// not an AnonLoginResponse; the monitor log is recorded in every case.
		if (result != null) {
			// 处理records的数据
			AnonLoginResponse anonLoginResponse = null;
			if (result.getResponse() instanceof AnonLoginResponse) {
				anonLoginResponse = (AnonLoginResponse) result.getResponse();
			}
			config.recordHeader(anonLoginResponse);
		}

		// 保存需要记录的日志
		config.recordMonitorLog(finishedMonitorLog);
	}

	/**
	 * 匿名登陆回调
	 * 
	 * @param response 匿名登陆的数据
	 */
	public final void handleAnonLogin(AnonLoginResponse response) {
		// 匿名登陆失败
		if (response == null) {
			LogUtil.info("UidManager", "anonLogin fail");

			// While a retry message 24 is already pending, a further failure schedules nothing.
			if (handler != null && !handler.hasMessages(24)) {
				// 请求返回失败，再次请求失败触发时间
				Pair<Long, Integer> uploadState = LogConfigController.getUploadState();
				// Retries up to uploadState.second times, each after uploadState.first ms. With
				// second 3, failures one to three post what 24; the fourth schedules a check after
				// the flush interval plus up to 1,800,000 ms, and so does every later failure
				// until a success.
				if (uploadState != null && anonLoginRetryCount < uploadState.second) {
					anonLoginRetryCount++;
					LogUtil.info("UidManager",
                            "requestAnonLoginDelay, trigger the " + anonLoginRetryCount + " time retry, delay millis: " + uploadState.first);
					handler.sendEmptyMessageDelayed(24, uploadState.first);
				} else {
					// 检测时间间隔下限 + 随机范围波动
					long triggerDelay = (long) (LogConfigController.getFlushInterval() + (Math.random() * 30 * 60 * 1000));
					LogUtil.info("UidManager", "anonLogin fail | set next check trigger delay ms: " + triggerDelay);
					requestAnonLoginDelay(triggerDelay);
				}
			}
		} else {
			// Activation is marked even when the response has no uid; the phone number is stored
			// only together with a non-empty uid.
			anonLoginRetryCount = 0;

			// 匿名登陆成功，标记激活状态
			LogSettings.setFlag("device_active");
			
			// 记录返回的UID
			String uid = response.uid;
			if (!StringUtil.isEmpty(uid)) {
				saveUid(context, uid);
				
				// 记录返回的Msisdn
				String msisdn = response.phoneNo;
				if (!StringUtil.isEmpty(msisdn)) {
					AppEnvironment.getInstance().setPhoneNo(msisdn);
				}
			}
		}
	}

	/**
	 * 从sd卡中读取UID
	 * 
	 * @return 返回从sd卡中读取的uid
	 */
	private String readUidFromSdCard() {
		String uid = null;
		// Returns null without the storage permission.
		if (!PermissionUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
			LogUtil.info("UidManager", "readUidFromSdCard | has no permission of sdcard");
		} else {
			uid = StorageUtil.readFromSdCard(context, "ifly_uid");
		}
		return uid;
	}

	private void broadcastUidChanged() {
		// Broadcasts only with a context and a non-empty uid; setPackage keeps the intent inside
		// this app, where LoggerReceiver listens for the action.
		if (context != null && !TextUtils.isEmpty(uid)) {
			Intent intent = new Intent("ACTION_GET_UID_COLUMN_VALUE");
			intent.setPackage(context.getPackageName());
			intent.putExtra("EXTRA_INTENT_UID_KEY", uid);
			context.getApplicationContext().sendBroadcast(intent);
		}
	}

}
