/*
 * Routes collected events into local storage and decides when, and which, stored logs are handed
 * to LogUploadController. start must run first, because it initialises the database and config and
 * creates the logStore and trafficController that every other method uses. collectLogs stores
 * events under their control policy and may start an automatic upload. The periodic (source 3),
 * network-connected (4) and upload-success (5) triggers first replay a stat code deferred by
 * triggerManualUpload, and otherwise run autoTriggerUpload. Each upload path hands at most one
 * batch to the upload controller per call, and handleUploadEnd reports the outcome to both the
 * store and the upload controller.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.util.Pair;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.entity.policy.ControlItem;
import com.iflytek.statssdk.callback.MonitorRecorder;
import com.iflytek.statssdk.callback.Refreshable;
import com.iflytek.statssdk.store.db.DbManager;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.net.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

final class LogController {

	private Context context;

	private LogStorageController logStore;

	private MonitorRecorder logCollector;

	private LogUploadController trafficController;

	/**
	 * Set by triggerManualUpload when an upload is in flight or the primary upload is not yet due.
	 * The next periodic, network-connected or upload-success trigger clears it and retries the
	 * manual upload; a newer deferral overwrites an older one.
	 */
	private String pendingTriggerCode;

	LogController(Context context, MonitorRecorder logCollector) {
		this.context = context;
		this.logCollector = logCollector;
	}

	public final void start() {
		// logStore and trafficController stay null until this method runs, so collect or trigger
		// calls made before start throw NullPointerException.
		DbManager.getInstance().init(context);

		// 读取本地配置组信息
		LogConfigController.initialize();

		// 日志存储
		logStore = new LogStorageController(context);

		// 上传控制器
		trafficController = new LogUploadController(logCollector);
	}

	/**
	 * 记录打点数据
	 */
	final void collectLog(StatEvent log, Refreshable refreshable) {
		ArrayList<StatEvent> logList = new ArrayList<StatEvent>(1);
		logList.add(log);
		collectLogs(log.eventType, log.getCtrlCode(), logList, refreshable);
	}

	final void collectLogs(String eventType, String controlCode, List<StatEvent> logList, Refreshable refreshable) {
		// The policy for the control code decides whether the events are kept at all, their
		// importance in storage, and whether they start an upload.
		ControlItem item = LogConfigController.getLogPolicy(controlCode);
		// 检测开关
		if (!item.isEnabled()) {
			LogUtil.debug("LogController", "collectLog(), switch is off for controlCode:" + controlCode);
			return;
		}
		LogUtil.debug("LogController", "add log : " + logList);

		int logCount = logStore.collectLog(eventType, item.getImportance(), logList);
		boolean isNeedRealTimeUpload = (1 == item.getUploadTrigger());
		LogUtil.debug("LogController", "collectLog(), isNeedRealTimeUpload is " + isNeedRealTimeUpload);

		// Upload trigger 1 means real-time: the caller's Refreshable is asked to refresh, and
		// nothing happens when it is null. Any other value falls back to the count threshold.
		if (isNeedRealTimeUpload) {
			// 记录完后，准备异步上传
			if (null != refreshable) {
				refreshable.refresh();
			}
		} else {
			// 日志数量超过触发数量时自动上传
			if (logCount > LogConfigController.getTriggerUploadNum()) {
				LogUtil.debug("LogController", "trigger upload logs: autoTrigger after collect, log count reach trigger count");
				// The comparison is strictly greater: with a trigger number of 50, a count of 50
				// waits and 51 starts an upload with source 1.
				autoTriggerUpload(1);
			}
		}
	}

	/****************************************** 上传网络请求日志逻辑 ********************************************/

	/**
	 * 轮询时触发上传
	 */
	final void triggerPeriodUpload() {
		LogUtil.debug("LogController", "trigger upload logs: periodTriggerUpload");
		// A deferred manual code takes priority over the periodic upload, and the field is cleared
		// before the attempt.
		if (null != pendingTriggerCode) {
			String code = pendingTriggerCode;
			pendingTriggerCode = null;
			triggerManualUpload(code);
		} else {
			autoTriggerUpload(3);
		}
	}

	/**
	 * 当网络链接上的时候触发上传
	 */
	final void triggerNetworkConnectedUpload() {
		// Math.abs keeps a clock set backwards from blocking this path. With a clean interval of
		// 600000 ms, a last trigger at 500000 and now at 1000000, the gap of 500000 is too short
		// and the call returns.
		final long nowTime = System.currentTimeMillis();
		final long lastNetUpTime = LogSettings.getLong("last_net_trigger_up_time");
		boolean isTimeout = Math.abs(nowTime - lastNetUpTime) > LogConfigController.getCleanInterval();

		if (!isTimeout) {
			LogUtil.debug("LogController",
					"trigger upload logs: networkConnectedTriggerUpload | cancel because within min interval");
			return;
		}
		LogUtil.debug("LogController", "trigger upload logs: networkConnectedTriggerUpload");
		// The time is stored before any upload is tried, so a trigger that then finds no logs
		// still starts a new interval.
		LogSettings.setLong("last_net_trigger_up_time", nowTime);
		if (null != pendingTriggerCode) {
			String code = pendingTriggerCode;
			pendingTriggerCode = null;
			triggerManualUpload(code);
		} else {
			autoTriggerUpload(4);
		}
	}

	/**
	 * 上传成功后再次触发上传
	 */
	final void triggerUploadSuccessUpload() {
		LogUtil.debug("LogController", "trigger upload logs: uploadSuccessTriggerUpload");
		if (null != pendingTriggerCode) {
			String code = pendingTriggerCode;
			pendingTriggerCode = null;
			triggerManualUpload(code);
		} else {
			// Source 5 makes autoTriggerUpload skip the monitor-log stage.
			autoTriggerUpload(5);
		}
	}

	/**
	 * 自动触发上传检测
	 */
	private void autoTriggerUpload(final int triggerSrc) {

		// 网络不可用
		if (!NetworkUtil.isNetworkAvailable(context)) {
			LogUtil.debug("LogController", "autoTriggerUpload cancel, network is not available!");
			return;
		}

		// 正在上传
		if (trafficController.hasPendingUpload()) {
			LogUtil.debug("LogController", "autoTriggerUpload cancel, there is another uploading task!");
			return;
		}

		int totalCount = logStore.getTotalCount();
		if (totalCount <= 0) {
			LogUtil.info("LogController", "get upload log, total count is 0");
			return;
		}

		Pair<Boolean, Boolean> trafficLimits = null;
		if (NetworkUtil.isMobileNetwork(context)) {
			// first set means the total mobile traffic limit is exceeded and stops everything.
			// second is tested later and blocks only the stages after the real-time logs.
			trafficLimits = LogUploadController.checkTrafficLimits();
			if (trafficLimits.first) {
				// 流量已经超过了上限
				LogUtil.debug("LogController", "autoTriggerUpload cancel, data traffic over total limit");
				return;
			}
		}

		// 已有避开高峰期的延迟任务
		if (logCollector.isEnabled()) {
			LogUtil.info("LogController", "autoTriggerUpload cancel, there is an avoid rush time delay task!");
			return;
		}

		// Reaching here means the network is up, no upload is in flight, storage is not empty, the
		// total limit is not hit and logCollector.isEnabled() returned false. On non-mobile
		// networks trafficLimits stays null, so no traffic limit applies.
		final long checkTime = System.currentTimeMillis();
		// 防止高峰期流量浪费
		long rushDelayTime = UploadTimeHelper.getRushTimeFixDelay(checkTime);
		// A non-zero rush delay is passed to logCollector together with the source, and this call
		// uploads nothing.
		if (0L != rushDelayTime) {
			// 高峰期延迟上传
			logCollector.recordTiming(rushDelayTime, triggerSrc);
			LogUtil.debug("LogController", "autoTriggerUpload delay for rush time, delay minute is " + (rushDelayTime / 60000L));
			return;
		}

		// The stages run in order: real-time logs, then monitor logs, then the rest. Each stage
		// that finds logs uploads them and returns.
		List<StatEvent> logs;

		/** 1 准备上传实时业务日志 */

		if (trafficController.isSecondaryUploadDue()) {
			logs = logStore.getLogs(LogConfigController.getUploadCapacity());
			if (null != logs && !logs.isEmpty()) {
				trafficController.uploadSecondary(triggerSrc, logs);
				LogUtil.info("LogController", "autoTriggerUpload, upload realTime biz log!");
				return;
			} else {
				LogUtil.info("LogController", "autoTriggerUpload, there is no realTime biz log");
			}
		} else {
			LogUtil.debug("LogController", "autoTriggerUpload, uplogRealTime within interval!");
		}

		if ((null != trafficLimits) && trafficLimits.second) {
			// 处于realTime流量限制之内，非实时业务日志不能传
			LogUtil.debug("LogController", "autoTriggerUpload cancel nonRealTimeLog, data traffic over real time log limit");
			return;
		}

		/** 2 准备上传监控日志 */
		// 上传成功触发时不上传监控日志
		if (5 != triggerSrc) {
			if (trafficController.canUploadTertiary(triggerSrc)) {
				logs = logStore.getAnyLogs(LogConfigController.getUploadCapacity());
				if (null != logs && !logs.isEmpty()) {
					trafficController.uploadTertiary(triggerSrc, logs);
					LogUtil.info("LogController", "autoTriggerUpload, upload monitor log!");
					return;
				} else {
					LogUtil.info("LogController", "autoTriggerUpload, there is no monitor log");
				}
			} else {
				LogUtil.debug("LogController", "autoTriggerUpload, upmd within interval!");
			}
		}

		/** 3 准备上传其他日志 */
		List<StatEvent> networkDiakingLog = logStore.getLogsByNetwork(LogConfigController.getUploadCapacity());
		List<StatEvent> uploadLogs = networkDiakingLog;
		// 距上次上传超过间隔时，附加优先日志
		if (Math.abs(System.currentTimeMillis() - LogSettings.getLastUploadTime("statlog")) > LogConfigController.getMaxStorageAge()) {
			// Priority logs are appended to the list the store returned, so the batch can exceed
			// the capacity: 100 network logs plus 20 priority logs give 120.
			List<StatEvent> priorityLogs = logStore.getPriorityLogs();
			if ((null != priorityLogs) && !priorityLogs.isEmpty()) {
				if (null != uploadLogs) {
					uploadLogs.addAll(priorityLogs);
				} else {
					uploadLogs = priorityLogs;
				}
			}
		}

		if ((null == uploadLogs) || uploadLogs.isEmpty()) {
			return;
		}

		trafficController.uploadPrimary(triggerSrc, uploadLogs);
	}

	/**
	 * 触发上传实时日志
	 */
	final void triggerRealTimeUpload() {
		// Unlike autoTriggerUpload, this path has no rush-time delay and no logCollector check.
		// After the real-time stage, it sends normal logs through uploadTertiary with source 2.
		LogUtil.debug("LogController", "trigger upload logs: real time log trigger");
		// 网络不可用
		if (!NetworkUtil.isNetworkAvailable(context)) {
			LogUtil.debug("LogController", "realTimeTriggerUpload cancel, network is not available!");
			return;
		}

		// 正在上传
		if (trafficController.hasPendingUpload()) {
			LogUtil.debug("LogController", "realTimeTriggerUpload cancel, there is another uploading task!");
			return;
		}

		int totalCount = logStore.getTotalCount();
		if (totalCount <= 0) {
			LogUtil.info("LogController", "get upload log, total count is 0");
			return;
		}

		Pair<Boolean, Boolean> trafficLimits = null;
		if (NetworkUtil.isMobileNetwork(context)) {
			trafficLimits = LogUploadController.checkTrafficLimits();
			if (trafficLimits.first) {
				// 流量已经超过了上限
				LogUtil.debug("LogController", "realTimeTriggerUpload cancel, data traffic over total limit");
				return;
			}
		}

		List<StatEvent> logs;

		/** 1 准备上传实时业务日志 */

		if (trafficController.isSecondaryUploadDue()) {
			logs = logStore.getLogs(LogConfigController.getUploadCapacity());
			if (null != logs && !logs.isEmpty()) {
				trafficController.uploadSecondary(2, logs);
				LogUtil.info("LogController", "realTimeTriggerUpload, upload realTime biz log!");
				return;
			} else {
				LogUtil.info("LogController", "realTimeTriggerUpload, there is no realTime biz log");
			}
		} else {
			LogUtil.debug("LogController", "realTimeTriggerUpload, uplogRealTime within interval!");
		}

		if ((null != trafficLimits) && trafficLimits.second) {
			// 处于realTime流量限制之内，非实时业务日志不能传
			LogUtil.debug("LogController", "realTimeTriggerUpload cancel, data traffic over real time log limit, not upload monitor log");
			return;
		}
		logs = logStore.getNormalLogs(LogConfigController.getUploadCapacity());
		if (null != logs && !logs.isEmpty()) {
			trafficController.uploadTertiary(2, logs);
		}
	}

	/**
	 * 手动触发上传
	 */
	final void triggerManualUpload(String statCode) {
		// No network or empty storage drops the code. An upload in flight or a primary upload that
		// is not yet due keeps the code in pendingTriggerCode.
		LogUtil.debug("LogController", "trigger upload logs: manual trigger");

		// 1 检测网络状态
		if (!NetworkUtil.isNetworkAvailable(context)) {
			LogUtil.debug("LogController", "manualTriggerUpload cancel, network is not available!");
			return;
		}

		// 2.正在上传
		if (trafficController.hasPendingUpload()) {
			LogUtil.debug("LogController", "manualTriggerUpload cancel, there is another uploading task!");
			pendingTriggerCode = statCode;
			return;
		}

		// 3.没有等待日志
		int totalCount = logStore.getTotalCount();
		if (totalCount <= 0) {
			LogUtil.info("LogController", "get upload log, total count is 0");
			return;
		}

		// 4.流量检测
		Pair<Boolean, Boolean> trafficLimits = null;
		if (NetworkUtil.isMobileNetwork(context)) {
			trafficLimits = LogUploadController.checkTrafficLimits();
			// Only the real-time flag is tested here, whereas the automatic paths also stop on the
			// total limit.
			if (trafficLimits.second) {
				// 处于realTime流量限制之内，非实时业务日志不能传
				LogUtil.debug("LogController", "manualTriggerUpload cancel, data traffic over real time log limit");
				return;
			}

		}

		// 5.手动触发降低频率
		if (trafficController.isPrimaryUploadDue()) {
			List<StatEvent> logs = logStore.getLogsByType(statCode, LogConfigController.getUploadCapacity());
			if (null != logs && !logs.isEmpty()) {
				LogUtil.info("LogController", "manualTriggerUpload, upload " + statCode + " log!");
				trafficController.uploadPrimary(logs);
				return;
			} else {
				LogUtil.debug("LogController", "manualTriggerUpload, there is no " + statCode + "  log!");
				return;
			}
		} else {
			LogUtil.debug("LogController", "manualTriggerUpload cancel, upload frequency is within interval!");
			pendingTriggerCode = statCode;
			return;
		}
	}

	final void triggerImmediateUpload(String statCode) {
		// Skips the in-flight, traffic and frequency checks that triggerManualUpload applies, and
		// never stores the code for later.
		LogUtil.debug("LogController", "trigger upload logs: immediately trigger");

		// 1 检测网络状态
		if (!NetworkUtil.isNetworkAvailable(context)) {
			LogUtil.debug("LogController", "immediatelyTriggerUpload cancel, network is not available!");
			return;
		}

		// 2.没有等待日志
		int totalCount = logStore.getTotalCount();
		if (totalCount <= 0) {
			LogUtil.info("LogController", "get upload log, total count is 0");
			return;
		}

		List<StatEvent> logs = logStore.getLogsByType(statCode, LogConfigController.getUploadCapacity());
		if (null != logs && !logs.isEmpty()) {
			trafficController.uploadPrimary(logs);
		}
	}

	final void triggerUpload(int triggerType, String statCode) {
		// Type 6 maps to the manual path and type 2 to the real-time path. Any other type is
		// passed to autoTriggerUpload as the source, so statCode is used only for type 6.
		if (6 == triggerType) {
			triggerManualUpload(statCode);
		} else if (2 == triggerType) {
			triggerRealTimeUpload();
		} else {
			autoTriggerUpload(triggerType);
		}
	}

	/****************************************** 上传网络请求日志逻辑 ********************************************/

	final void flushLogs() {
		logStore.cleanExpired();
	}

	final void handleUploadEnd(boolean isUploadSuccess) {
		LogUtil.debug("LogController", "handleUploadEnd(), isUploadSuccess " + isUploadSuccess);
		// The store is told first, with the task that trafficController still reports as pending;
		// only then does trafficController handle the end.
		logStore.onUploadEnd(isUploadSuccess, trafficController.getPendingUploadTask());
		trafficController.handleUploadEnd(isUploadSuccess);
	}

}
