/*
 * Schedules uploads on a Handler. triggerUpload, a connectivity broadcast or a heartbeat posts
 * uploadRunnable after a delay, replacing any pending post, and the runnable calls uploadIfNeeded.
 * That method applies its gates in order: a request is set, collect-only mode is off unless
 * forced, the minimum interval has passed unless forced, the network is connected, and data is
 * pending. It then uploads crash records if there are any, otherwise dumps, and stamps
 * lastUploadTime. destroy clears the handler under the lock, so later posts are dropped.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.crashdata.CrashDataManager;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.NetworkUtil;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 日志上传触发器
 * 
 */
public class UploadScheduler implements CrashUploader {
	private Context context;

	private Handler handler;

	/**
	 * Used for zero or negative delays and for non-forced triggers.
	 */
	private final int defaultDelayMillis = 1000;

	/**
	 * 300000 ms is five minutes. A non-forced run within this span of lastUploadTime returns
	 * early.
	 */
	private final long minIntervalMillis = 300000;

	/**
	 * Starts at 0, so the first non-forced run passes the interval check.
	 */
	private long lastUploadTime = 0;

	/**
	 * Shared between triggerUpload and the runnable. The value set by the last trigger before the
	 * runnable runs is the one that applies.
	 */
	private boolean forceUpload;

	private CrashDataManager crashDataManager;

	private CrashDataUploader crashUploader;

	private DumpFileUploader dumpUploader;

	private HeartbeatUploader heartbeatUploader;

	private CrashUpLoadRequest uploadRequest;

	/**
	 * Serializes reading the handler in postUpload with clearing it in destroy.
	 */
	private Lock lock = new ReentrantLock();

	public UploadScheduler(Context context, CrashDataManager dataManager,
			Handler mainHandler) {
		this.context = context;
		this.crashDataManager = dataManager;
		this.handler = mainHandler;
		initialize();
	}

	private void initialize() {
		// uploadRequest is still null while the constructor runs. setUploadRequest later pushes
		// the real request to all three uploaders.
		crashUploader = new CrashDataUploader(context, crashDataManager);
		crashUploader.setUploadRequest(uploadRequest);

		dumpUploader = new DumpFileUploader(context);
		dumpUploader.setUploadRequest(uploadRequest);

		heartbeatUploader = new HeartbeatUploader(context);
		heartbeatUploader.setUploadRequest(uploadRequest);

		registerNetworkReceiver();

		int appDelayTime = UserStrategy.getAppReportDelay();
		// A negative configured delay becomes 2000 ms. Zero passes through, and postUpload turns
		// it into 1000 ms.
		if (appDelayTime < 0) {
			appDelayTime = 2000;
		}

		forceUpload = false;
		postUpload(appDelayTime);
	}

	private void postUpload(int delayTime) {
		lock.lock();
		try {
			if (handler == null) {
				return;
			}

			if (delayTime <= 0) {
				delayTime = defaultDelayMillis;
			}

			// Removing first collapses repeated triggers into one pending run. For example, three
			// triggers within a second lead to one upload check.
			handler.removeCallbacks(uploadRunnable);
			handler.postDelayed(uploadRunnable, delayTime);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * This field initializer runs before the constructor body, so the runnable exists when
	 * initialize first posts it.
	 */
	private Runnable uploadRunnable = new Runnable() {
		@Override
		public void run() {
			uploadIfNeeded();
		}
	};

	@Override
	public void triggerUpload(boolean forced) {
		if (!NetworkUtil.isNetworkConnected(context)) {
			Logging.d("CrashUploadImpl", "upload | netowork is not connected!");
			return;
		}

		forceUpload = forced;
		// A forced trigger runs after 100 ms; a normal one waits 1000 ms.
		if (forced)
			postUpload(100);
		else
			postUpload(defaultDelayMillis);
	}

	final void uploadIfNeeded() {
		if (uploadRequest == null) {
			Logging.d("CrashUploadImpl", "upload | crashUpLoadRequest is null");
			return;
		}

		// 只收集不上传
		if (UserStrategy.isCollectNotUpload() && !forceUpload) {
			if (Logging.isDebugable()) {
				Logging.d("CrashUploadImpl",
						"upload | it's colletNotUpload and force = false, return!");
			}

			return;
		}

		if (forceUpload) {
			Logging.d("CrashUploadImpl", "upload | force = true ignore frequence stragery");
		} else {
			Logging.d("CrashUploadImpl", "upload | force = false");
			// For example, with the last upload at t and now at t+120000, 120000 is less than
			// 300000, so the method returns.
			if (System.currentTimeMillis() - lastUploadTime < minIntervalMillis) {
				Logging.d("CrashUploadImpl", "checkAndUpload | it's too frequence");
				return;
			}
		}

		// 无网络
		if (!NetworkUtil.isNetworkConnected(context)) {
			Logging.d("CrashUploadImpl",
					"checkAndUpload | NetworkUtil.isNetworkConnected() == false");
			return;
		}

		if (!hasPendingUpload()) { // 没有可上传的数据
			Logging.d("CrashUploadImpl",
					"checkAndUpload | there are not crash data need to upload!");
			return;
		}

		// Crash records take priority. Dumps are tried only when no crash record is pending.
		if (crashUploader.hasNeedUploadData()) {
			crashUploader.checkAndUpload();
		} else {
			dumpUploader.checkAndUpload();
		}

		// The time is stamped even if the chosen uploader returned without sending, for example
		// because it was busy, so the next non-forced attempt waits the full interval.
		lastUploadTime = System.currentTimeMillis();
	}

	private boolean hasPendingUpload() {
		return crashUploader.hasNeedUploadData()
				|| dumpUploader.hasNeedUploadData();
	}

	private void registerNetworkReceiver() {
		Logging.d("CrashUploadImpl", "registerNoticeReceiver()");
		if (context != null) {
			try {
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				context.registerReceiver(connectivityReceiver, filter);
			} catch (Exception ex) {
				if (Logging.isDebugable()) {
					Logging.e("CrashUploadImpl",
							"registerNoticeReceiver error", ex);
				}
			}
		}
	}

	private void unregisterNetworkReceiver() {
		if (context != null) {
			try {
				context.unregisterReceiver(connectivityReceiver);
			} catch (Exception ex) {
				if (Logging.isDebugable()) {
					Logging.e("CrashUploadImpl",
							"unRegisterNoticeReceiver error", ex);
				}
			}
		}
	}

	/**
	 * This field is initialized before the constructor body runs, so initialize can register it.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(
			this);

	/**
	 * CONNECTIVITY_ACTION is also broadcast on disconnects, so connectivity is checked again
	 * before a non-forced trigger.
	 */
	final void onNetworkConnected() {
		if (!NetworkUtil.isNetworkConnected(context)) {
			Logging.d("CrashUploadImpl",
					"handleNetworkConnectedEvent | it's unconnected!");
		} else {
			triggerUpload(false);
		}
	}

	@Override
	public void setUploadRequest(CrashUpLoadRequest request) {
		uploadRequest = request;
		crashUploader.setUploadRequest(uploadRequest);
		dumpUploader.setUploadRequest(uploadRequest);
		heartbeatUploader.setUploadRequest(uploadRequest);
	}

	@Override
	public void sendHeartbeat(HeartbeatInfo info) {
		Logging.d("CrashUploadImpl", "sendHeartbeat");
		if (info != null) {
			// The heartbeat is handed to HeartbeatUploader right away. A normal upload check is
			// then scheduled.
			heartbeatUploader.upload(info);
			Logging.d("CrashUploadImpl", "sendHeartbeat | call checkAndUpload");
			triggerUpload(false);
		}
	}

	@Override
	public void destroy() {
		lock.lock();
		try {
			// A null handler makes every later postUpload return without posting.
			handler = null;
			unregisterNetworkReceiver();
		} finally {
			lock.unlock();
		}
	}
}
