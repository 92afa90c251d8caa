/*
 * Keeps the active-event record persisted in LogSettings and decides when to upload it, driven by
 * messages on the shared LogHandler. The constructor loads the record and, when a channel is set
 * and the stored app version differs, posts message 18 at once. handleActiveEvent records events
 * and calls handleCheckUploadActive, which keeps a message 17 queued and runs its gates before
 * handing the record to RequestHelper with this object as the callback. handleUploadResponse then
 * applies the server's uid, phone number, config time and config groups, or posts message 23 for a
 * bounded number of retries.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.env.AppEnvironment;
import com.iflytek.statssdk.env.RequestHelper;
import com.iflytek.statssdk.entity.ActiveLogStore;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.protocol.pb.ConfigGroup;
import com.iflytek.statssdk.callback.MonitorRecorder;
import com.iflytek.statssdk.upload.LogResult;
import com.iflytek.statssdk.upload.UploadCallback;
import com.iflytek.statssdk.upload.UploadConfig;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.util.net.NetworkUtil;

import java.util.Arrays;

final class ActiveLogController implements UploadCallback {

	private Context context;

	private ActiveLogStore activeLogRecord;

	/**
	 * 当前已经重试的次数，只保存在内存
	 */
	private int retryCount = 0;

	/**
	 * 是否还有数据没有上传
	 */
	private boolean pendingUpload = false;

	private LogHandler handler;

	private MonitorRecorder logCollector;

	private UploadConfig uploader;

	ActiveLogController(Context context, LogHandler handler,
			MonitorRecorder logCollector) {
		this.context = context;
		this.handler = handler;
		this.logCollector = logCollector;
		uploader = new UploadConfig();

		if (null == activeLogRecord) {
			activeLogRecord = new ActiveLogStore(LogSettings.getActiveLogString());
		}

		if (StringUtil.isEmpty(AppEnvironment.getInstance().getChannel())) {
			// 未设置渠道号，不做版本检测
			LogUtil.info("ActiveLogController", "checkVersionChange | channel has not set yet");
		} else {
			// 检测版本是否有过更新
			String currentVersion = AppEnvironment.getInstance().getVersionName();
			String lastVersion = LogSettings.getString("current_version", null);
			if (!StringUtil.isEqual(currentVersion, lastVersion)) {
				LogUtil.info("ActiveLogController",
						"upload activeLog because app version changed from " + lastVersion + " to " + currentVersion);
				LogSettings.setString("current_version", currentVersion);

				// While message 18 is queued, handleCheckUploadActive returns false at once
				// without running any other check.
				handler.sendEmptyMessage(18);
			}
		}
	}

	final void handleActiveEvent(String event) {

		// The record is persisted and marked pending only when recordStat returns true;
		// pendingUpload then stays true until an upload call returns success.
		if (activeLogRecord.recordStat(event)) {
			LogSettings.setActiveLogString(activeLogRecord.getSaveJsonString2());
			pendingUpload = true;
		}
		// Pending data turns the interval checks off. After a recorded event isCheckTime is false,
		// so the session interval, max age and rush-time checks are skipped, and only channel, uid
		// and network are required.
		handleCheckUploadActive("onActiveEvent", !pendingUpload);
	}

	/**
	 * 检测条件并上传活跃日志
	 * 
	 * @return 成功/失败
	 */
	final boolean handleCheckUploadActive(String from, boolean isCheckTime) {

		LogUtil.info("ActiveLogController", "handleCheckUploadActive | from=" + from + ", checkInterval=" + isCheckTime);

		// 已有不检测间隔的上传任务
		if (handler.hasMessages(18)) {
			LogUtil.info("ActiveLogController", "checkUploadActiveLog | there has another uncheckinterval task in handler, discard this task");
			return false;
		}

		// 安排下一次定时检测
		if (!handler.hasMessages(17)) {
			// The next daily check is queued before the channel, uid and network gates, so it
			// stays scheduled even when this call returns false.
			long delayTime = UploadTimeHelper.randomDailyDelay();
			handler.sendEmptyMessageDelayed(17, delayTime);
			LogUtil.info("ActiveLogController", "trigger next CheckUploadActive after " + (delayTime / 60000) + " minutes");
		}

		// 未设置渠道号
		if (!activeLogRecord.hasChannel()) {
			LogUtil.info("ActiveLogController", "checkUploadActiveLog | channel has not set yet");
			return false;
		}

		// 没有uid
		if (!UidManager.getInstance().hasUid()) {
			LogUtil.info("ActiveLogController", "checkUploadActiveLog | has no uid");
			return false;
		}

		// 网络不可用
		if (!NetworkUtil.isNetworkAvailable(context)) {
			LogUtil.info("ActiveLogController", "checkUploadActiveLog | has no network");
			return false;
		}

		// 检测是否在时间段内，checkInterval为true，意味着如果在限制时间内，直接返回失败
		if (isCheckTime) {

			// 启动间隔
			if (!UploadTimeHelper
					.isTimeout(LogSettings.getLong("last_upload_active_time"),
							LogConfigController.getSessionInterval())) {
				LogUtil.info("ActiveLogController", "checkUploadActiveLog | within min interval");
				return false;
			}

			// 上传间隔: 根据上传成功时间比较
			if (!UploadTimeHelper
					.isTimeout(LogSettings.getLong("last_upload_active_success_time"),
							LogConfigController.getMaxAge())) {
				// last_upload_active_success_time is written only in handleUploadResponse on a
				// successful result, so a failed response does not hold back the next attempt
				// here.
				LogUtil.info("ActiveLogController", "checkUploadActiveLog | within upload interval");
				return false;
			}

			// 高峰期延迟到定时检测
			long rushDelayTime = UploadTimeHelper.getRushTimeFixDelay(System.currentTimeMillis());
			// A non-zero delay means the current time falls in a rush period. The check is
			// re-posted as message 17 after that delay, and nothing is uploaded now.
			if (0L != rushDelayTime) {
				handler.sendEmptyMessageDelayed(17, rushDelayTime);
				return false;
			}
		}

		String uploadActiveLog = activeLogRecord.getUploadLogString();
		RequestHelper requestHelper = new RequestHelper(this);
		boolean isSuccess = requestHelper.uploadActiveLog(uploadActiveLog, LogSettings.getLastGetConfigTime());
		if (isSuccess) {
			pendingUpload = false;
			final long currentTime = System.currentTimeMillis();
			LogUtil.info("ActiveLogController", "uploadActiveLog | time = " + currentTime);
			LogSettings.setLong("last_upload_active_time", currentTime);
		}

		return isSuccess;
	}

	/**
	 * 记录上传结果和接口监控日志
	 * 
	 * @param baseMonitorLog
	 */
	@Override
	public final void onResponse(LogResult logResult, InterfaceMonitorLog baseMonitorLog) {
		if(logResult != null) {
			logCollector.recordData(logResult);
		}
		logCollector.recordMonitorLog(baseMonitorLog);
	}

	/**
	 * A null result counts as a failure and goes down the retry path.
	 */
	final void handleUploadResponse(LogResult logResult) {
		if (null != logResult && logResult.isSuccess()) {
			// 发送成功首先清除重试次数
			retryCount = 0;
			// Resetting retryCount gives a later failure the full retry budget again. The time
			// stored here is what the max-age check compares against.
			LogSettings.setLong("last_upload_active_success_time", System.currentTimeMillis());
			// 记录服务器时间
			if (!TextUtils.isEmpty(logResult.getConfigTime())) {
				LogSettings.setString("last_get_config_time", logResult.getConfigTime());
			}
			// 检测是否需要更新UID
			if (!StringUtil.isEmpty(logResult.getUid())) {
				UidManager.getInstance().saveUid(context, logResult.getUid());
			}

			// 检测是否需要更新用户手机号码
			if (!StringUtil.isEmpty(logResult.getPhoneNo())) {
				AppEnvironment.getInstance().setPhoneNo(logResult.getPhoneNo());
			}

			// 获取返回的所有配置组，即刻更新配置组
			if (logResult.getResponse() != null) {
				ConfigGroup[] configGroups = (ConfigGroup[]) logResult.getResponse();
				if (configGroups != null) {
					LogConfigController.updateLogOptions(Arrays.asList(configGroups), true);
				}
			}
		} else {
			// 失败重试
			Pair<Long, Integer> retry = LogConfigController.getUploadState();
			// getUploadState gives the delay in milliseconds as first and the retry limit as
			// second, and null means no retry. With a limit of 3, failures one to three each post
			// message 23 after the delay, and the fourth only logs.
			if (null != retry) {
				if (retryCount < retry.second) {
					retryCount++;
					LogUtil.info("ActiveLogController",
							"checkUploadActiveLog | upload fail, trigger the " + retryCount + " time retry, delay millis: " + retry.first);
					handler.sendEmptyMessageDelayed(23, retry.first);
				} else {
					LogUtil.info("ActiveLogController", "checkUploadActiveLog | upload fail, do not retry, because been retry all the " + retryCount + " time");
				}
			}
		}
	}
}
