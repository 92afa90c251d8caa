/*
 * Routes batches of StatEvent logs to one of three LogUploader instances, each built on its own
 * upload strategy, and records when each last returned a result. Every upload goes through
 * tryUpload, which stores the returned UploadResult in the single pendingUploadTask shared by all
 * three paths. A caller reads it through hasPendingUpload or getPendingUploadTask, then calls
 * handleUploadEnd to record the outcome and clear it, since the next upload overwrites it. The
 * due-checks compare the time since the matching timestamp with intervals from
 * LogConfigController, and checkTrafficLimits compares used traffic with the configured cap.
 */
package com.iflytek.statssdk.control;

import android.util.Pair;

import com.iflytek.statssdk.callback.MonitorRecorder;
import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.upload.DefaultLogUpload;
import com.iflytek.statssdk.upload.LogUploader;
import com.iflytek.statssdk.upload.PeriodicLogUpload;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.upload.UpmdLogUpload;
import com.iflytek.statssdk.util.LogUtil;

import java.util.List;

/**
 * 日志上传控制类
 */
public final class LogUploadController {

	/**
	 * 正式上传类
	 */
	private LogUploader primaryUploader;
	/**
	 * 周期上传类
	 */
	private LogUploader secondaryUploader;
	/**
	 * 限流上传类
	 */
	private LogUploader tertiaryUploader;
	/**
	 * 上一次上传的任务结果
	 */
	private UploadResult pendingUploadTask;
	/**
	 * 上一次非实时日志上传的时间
	 */
	private long lastPrimaryUploadTime;
	/**
	 * 上一次周期日志上传的时间
	 */
	private long lastSecondaryUploadTime;
	
	/**
	 * 上一次限流上传成功的时间
	 */
	private long lastTertiaryUploadTime;

	/**
	 * All three uploaders report to the same MonitorRecorder; only the upload strategy differs.
	 */
	public LogUploadController(MonitorRecorder recorder) {
		primaryUploader = new LogUploader(new DefaultLogUpload(), recorder);
		secondaryUploader = new LogUploader(new PeriodicLogUpload(), recorder);
		tertiaryUploader = new LogUploader(new UpmdLogUpload(), recorder);
	}
	
	/**
	 * 上传正式日志（非实时日志）
	 * 
	 * @param logList 日志信息
	 */
	final void uploadPrimary(int archiveId, List<StatEvent> logList) {
		if (tryUpload(archiveId, primaryUploader, logList)) {
			lastPrimaryUploadTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * 上传原始日志（缓存上传）
	 * 
	 * @param logList 日志信息
	 */
	final void uploadPrimary(List<StatEvent> logList) {
		// Uses the fixed archive id 6, which canUploadTertiary groups with 2 under the longer max
		// upload interval.
		if (tryUpload(6, primaryUploader, logList)) {
			lastPrimaryUploadTime = System.currentTimeMillis();
		}
	}

	/**
	 * 上传周期日志
	 * 
	 * @param logList 日志信息
	 */
	final void uploadSecondary(int archiveId, List<StatEvent> logList) {
		// 尝试上传
		if (tryUpload(archiveId, secondaryUploader, logList)) {
			lastSecondaryUploadTime = System.currentTimeMillis();
		}
	}

	/**
	 * 上传UPMD日志
	 * 
	 * @param logList 日志信息
	 */
	final void uploadTertiary(int archiveId, List<StatEvent> logList) {
		// 尝试上传
		if (tryUpload(archiveId, tertiaryUploader, logList)) {
			// 记录上次上传限流日志的时间
			lastTertiaryUploadTime = System.currentTimeMillis();
		}
	}

	/**
	 * 这里是真正执行上传的地方
	 * 
	 * @param uploader 上传类
	 * @param logList 日志信息
	 */
	private boolean tryUpload(int archiveId, LogUploader uploader, List<StatEvent> logList){
		// 当前所有需要上传的日志就是一次上传的任务。
		pendingUploadTask = uploader.upload(archiveId, logList);
		// A non-null UploadResult counts as success, and the caller then stamps its own timestamp;
		// a null result leaves the timestamps as they were, so the next due-check still measures
		// from the previous success.
		if (pendingUploadTask != null) {
			return true;
		}
		return false;
	}

	/**
	 * 是否有上传任务等待
	 * 
	 * @return 是否有上传任务等待
	 */
	final boolean hasPendingUpload() {
		if (pendingUploadTask != null) {
			return true;
		}
		return false;
	}
	
	final UploadResult getPendingUploadTask() {
		return pendingUploadTask;
	}
	
	/**
	 * 检测流量
	 * return arg1 - 是否超过流量上限
	 * 		  arg2 - 是否超过采样率
	 */
	static Pair<Boolean, Boolean> checkTrafficLimits() {
		Boolean overUseLimitSize;
		Boolean overSampleRate;

		// maxDataTraffic is taken as megabytes, and multiplying by 1024L promotes the product to
		// long, so the byte limit cannot overflow int. Example: max 10 gives 10,485,760; with
		// sampleRate 0.8 the sampled limit is 8,388,608, so 9,000,000 used yields (false, true).
		int maxDataTraffic = LogConfigController.getMaxDataTraffic();
		long dataTrafficUsed = LogSettings.getDataTrafficUsed();
		// 是否超过使用限制
		overUseLimitSize = dataTrafficUsed > (maxDataTraffic * 1024L * 1024L);
		
		// 当前流量计算的采样率判断
		double sampleRate = LogConfigController.getSampleRate();
		// The second flag uses the cap scaled by the sample rate, so with a rate below 1 it turns
		// true before the first flag.
		overSampleRate = dataTrafficUsed > (maxDataTraffic * 1024L * 1024L * sampleRate);
		return new Pair<>(overUseLimitSize, overSampleRate);
	}

	/**
	 * 日志上传结束
	 * 
	 * @param success 日志上传是否成功
	 */
	final void handleUploadEnd(boolean success) {
		LogUtil.debug("LogUploadController", "handleUploadEnd()");
		// The task must be read before it is cleared below: the time stored under "statlog" moves
		// only when the upload succeeded and the task carried interface logs.
		boolean isUploadCallInterfaceLog = pendingUploadTask != null && pendingUploadTask.hasInterfaceLog;
		if (success && isUploadCallInterfaceLog) {
			LogSettings.setLastUploadTime("statlog", System.currentTimeMillis());
		}
		
		// 重置上传任务的结果
		pendingUploadTask = null;
	}

	/**
	 * 判断是否达到周期上传的条件
	 * 
	 * @return 返回判断结果
	 */
	final boolean isSecondaryUploadDue() {
		// 条件：上次上传时间间隔超过限定时间
		return (Math.abs(System.currentTimeMillis() - lastSecondaryUploadTime) > LogConfigController.getMaxUploadInterval());
	}

	/**
	 * 判断是是否可以上传UPMD日志
	 * 
	 * @return 返回判断结果
	 */
	final boolean canUploadTertiary(int archiveId) {
		// Archive ids 2 and 6 wait the max upload interval; any other id uses the limit interval.
		// Math.abs counts a clock set backwards as elapsed time: last 1,060,000 and now 1,000,000
		// give 60,000. Because timestamps start at 0, the first check is true for any interval
		// shorter than the current epoch time.
		if (2 == archiveId || 6 == archiveId) {
			return Math.abs(System.currentTimeMillis() - lastTertiaryUploadTime) > LogConfigController
					.getMaxUploadInterval();
		} else {
			return (Math.abs(System.currentTimeMillis() - lastTertiaryUploadTime)) > LogConfigController.getLimitUploadInterval();
		}
	}

	/**
	 * 判断是否达到一般日志的上传条件
	 * 
	 * @return 返回判断结果
	 */
	final boolean isPrimaryUploadDue() {
		// 条件：上次上传时间间隔超过限定时间
		return (Math.abs(System.currentTimeMillis() - lastPrimaryUploadTime) > LogConfigController.getMaxUploadInterval());
	}
}
