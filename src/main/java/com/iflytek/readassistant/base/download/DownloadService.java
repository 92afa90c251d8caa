/*
 * Runs download tasks in a service that can only be started, not bound. onStartCommand turns each
 * start intent's action number and optional DownloadInfo into a message for
 * DownloadServiceHandler, which runs on its own HandlerThread. The package-private methods keep
 * two maps in step with the DownloadTaskDatabase store: runningTasks holds a live DownloadTask per
 * id, and waitingTasks holds tasks held back by the count limits from DownloadManager. Every state
 * change is broadcast through DownloadBroadcaster and, for visible tasks, mirrored into the
 * DownloadBinder list. The four listener overrides at the end only pack DownloadTask callback data
 * into handler messages.
 */
package com.iflytek.readassistant.base.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;

import com.iflytek.common.base.download.impl.DownloadTaskImpl;
import com.iflytek.common.base.download.listener.DownloadProgressListener;
import com.iflytek.common.base.download.task.DownloadListener;
import com.iflytek.common.base.download.task.DownloadTask;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.download.db.DownloadTaskDatabase;
import com.iflytek.readassistant.base.download.model.DownloadBroadcaster;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载服务 文件下载
 */
public class DownloadService extends Service implements DownloadListener, DownloadProgressListener {
	/**
	 * log tag
	 */
	static final String TAG = DownloadService.class.getSimpleName();
	
	/**
	 * 等待队列
	 */
	ConcurrentHashMap<Long, DownloadInfo> waitingTasks;
	
	/**
	 * 正在执行的请求队列
	 */
	ConcurrentHashMap<Long, PendingDownloadRequest> runningTasks;
	
	/**
	 * 下载数据库
	 */
	DownloadTaskDatabase downloadStore;
	
	/**
	 * 广播帮助类
	 */
	DownloadBroadcaster dbHelper;

	/**
	 * 是否已绑定下载处理服务
	 */
	private boolean bound;

	/**
	 * 下载处理服务连接
	 */
	private DownloadServiceConnection connection;
	
	/**
	 * 下载任务列表回调
	 */
	DownloadBinder callback;

	/**
	 * 锁对象
	 */
	Object lock = new Object();

	/**
	 * 服务消息处理，子线程
	 */
	DownloadServiceHandler handler;

	/**
	 * 服务处理线程
	 */
	private HandlerThread handlerThread;

	/**
	 * 参数配置对象
	 */
	DownloadManager config;

	/**
	 * Binding always throws, so clients can reach the service only through start intents.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Cannot bind to Download Service");
	}

	@Override
    public void onCreate() {
		super.onCreate();
		// Binds a separate handler service in the named package with BIND_AUTO_CREATE. A false
		// result or an exception leaves bound false, so unbindConnection will not try to unbind.
		if (!bound) {
			try {
				if (connection == null){
					connection = new DownloadServiceConnection(this);
				}
				Intent intent1 = new Intent();
				intent1.setAction("com.iflytek.readassistant.lazyreader.download.handler_service");
				intent1.setPackage("com.iflytek.readassistant.lazyreader");
				bound = bindService(intent1, connection, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
				bound = false;
			}
		}
		// The thread must be started before getLooper is called. Android runs onCreate before
		// onStartCommand, so handler exists by the time intents are handled.
		handlerThread = new HandlerThread("Download Handler Thread", 11);
        handlerThread.start();
        handler = new DownloadServiceHandler(this, handlerThread.getLooper());
        config = DownloadManager.getInstance(getApplicationContext());
        // The store is taken from the DownloadManager singleton rather than opened here.
        downloadStore = config.getDatabase();
        dbHelper = new DownloadBroadcaster(this);
        waitingTasks = new ConcurrentHashMap<Long, DownloadInfo>();
        runningTasks = new ConcurrentHashMap<Long, PendingDownloadRequest>();
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null){
			// Each action number maps to a handler message code. Actions 1, 6, 7 and 12 pass the
			// whole info; actions 2, 4, 5 and 1001 to 1003 pass only its id; actions 3 and 8 carry
			// no data. Unknown actions, including the default 0, are ignored.
			int action = intent.getIntExtra("com.iflytek.readassistant.lazyreader.download.action", 0);
			DownloadInfo info = (DownloadInfo)
                    intent.getSerializableExtra("EXTRA_DOWNLOAD_INFO");
			if (Logger.isDebugEnabled()){
				Logger.d(TAG, "parseDownloadInfoFromIntent| action = " + action);
			}
			switch (action) {
			case 1:
				handler.enqueueMessage(handler.obtainMessage(11, info));
				break;
			case 2:
				handler.enqueueMessage(handler.obtainMessage(16, info.getId()));
				break;
			case 3:
				handler.enqueueMessage(handler.obtainMessage(19));
				break;
			case 4:
				handler.enqueueMessage(handler.obtainMessage(15, info.getId()));
				break;
			case 5:
				handler.enqueueMessage(handler.obtainMessage(17, info.getId()));
				break;
			case 6:
				handler.enqueueMessage(handler.obtainMessage(14, info));
				break;
			case 7:
				handler.enqueueMessage(handler.obtainMessage(13, info));
				break;
			case 8:
				handler.enqueueMessage(handler.obtainMessage(18));
				break;
			case 9:
				// Visibility defaults to 1 when the extra is missing, a value the visibility
				// methods treat as shown.
				int visibility = intent.getIntExtra("visibility", 1);
				handler.enqueueMessage(handler.obtainMessage(12, visibility));
				break;
			case 12:
				handler.enqueueMessage(handler.obtainMessage(21, info));
				break;
			case 1001:
				handler.enqueueMessage(handler.obtainMessage(22, info.getId()));
				break;
			case 1002:
				handler.enqueueMessage(handler.obtainMessage(23, info.getId()));
				break;
			case 1003:
				handler.enqueueMessage(handler.obtainMessage(24, info.getId()));
				break;
			default:
				break;
			}
		}
		// With START_NOT_STICKY the system does not recreate the service after the process is
		// killed unless a new start intent arrives.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.d(TAG, "onDestroy");
		// Running tasks are cancelled and marked stopped. A range-capable task keeps its row for a
		// later resume, while any other task loses its row and its partial file. This block,
		// including the all-stopped broadcast, is skipped when nothing is running.
		if (runningTasks.size() > 0) {
			Iterator<PendingDownloadRequest> it = runningTasks.values().iterator();
			
			while (it.hasNext()) {
				PendingDownloadRequest pendingDownloadRequest = it.next();
				pendingDownloadRequest.callback.cancel();
				DownloadInfo info = pendingDownloadRequest.info;
				info.setStatus(DownloadStatus.stopped);
				if (info.isRange()) {
					downloadStore.update(info);
				} else {
					downloadStore.removeById(info.getId());
					deleteTaskFile(info.getFilePath());
				}
			}

			runningTasks.clear();
			waitingTasks.clear();
			dbHelper.broadcastAllStopped();
		}
		unbindConnection();
		handler.release();
	}

	/**
	 * 解绑下载处理服务
	 */
	final void unbindConnection(){
		try {
			if (bound) {
				// bound is cleared before unbindService, so an exception there does not lead to a
				// second unbind attempt.
				bound = false;
				unbindService(connection);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始下载请求
	 */
	private void startTask(DownloadInfo info) {
		// An id already in runningTasks is reported with 801704 instead of being started twice.
		if (runningTasks.get(info.getId()) != null) {
			info.setStatus(DownloadStatus.error);
			info.setErrorCode("801704");
			dbHelper.broadcastError(info);
		} else {
			boolean p = false;
			// p records whether this call promotes a waiting task, so the task leaves waitingTasks
			// only after it is in runningTasks.
			if (waitingTasks.get(info.getId()) != null) {
				p = true;
			}
			// 判断是否符合添加到执行队列的条件
			if (canStartTask(info)) {
				long id = info.getId();
				int type = info.getType();
				DownloadTask callback = new DownloadTaskImpl(id,type);
				callback.setListener(this);
				callback.start(info.getUrl(), info.getFilePath(),info.getSpecifiedPath(), info.isCover(), info.getETag());
				PendingDownloadRequest request = new PendingDownloadRequest();
				request.info = info;
				request.callback = callback;
				// The pending state is persisted and broadcast as the task enters the running map,
				// and the binder list gets the task only if it is visible.
				info.setStatus(DownloadStatus.pending);
				runningTasks.put(info.getId(), request);
				downloadStore.update(info);
				if (p) {
					waitingTasks.remove(info.getId());
				}
				dbHelper.broadcastPending(info);
				if (info.isVisible()) {
					this.callback.add(info);
				}
			} else {
				// A task that cannot start yet is parked as waiting once. If it was already
				// waiting, nothing is rewritten or broadcast again.
				if (!p) {
					info.setStatus(DownloadStatus.waiting);
					waitingTasks.put(info.getId(), info);
					downloadStore.update(info);
					dbHelper.broadcastWaiting(info);
					if (info.isVisible()) {
						callback.add(info);
					}
				}
			}
		}
	}

	/**
	 * 是否满足启动下载条件
	 */
	private boolean canStartTask(DownloadInfo info) {
		boolean truth = false;
		// Both the total limit and the per-type limit must allow the task. When the type limit
		// exceeds the total running count, counting is skipped because the same-type count cannot
		// be larger. Example: total 3, type limit 2, two running tasks of which one shares the
		// type: 2 < 3 passes, 2 > 2 fails, the count is 1, and 2 > 1 lets the task start.
		int totalMax = config.getMaxCount();
		int ditributionMax = config.getMaxCountByType(info.getType());
		int runningTask = runningTasks.size();
		if (runningTask < totalMax) {
			if (ditributionMax > runningTask) {
				truth = true;
			} else {
				int taskType = 0;
				for (PendingDownloadRequest pr : runningTasks.values()) {
					taskType = (pr.info.getType() == info.getType()) ? taskType + 1
							: taskType;
				}
				if (ditributionMax > taskType) {
					truth = true;
				}
			}
		}
		return truth;
	}

	/**
	 * 停止下载任务，重置后重新开始下载
	 */
	private void cancelTask(long id) {
		// The live task is cancelled and removed first, so startTask below does not reject the id
		// as already running.
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			request.callback.cancel();
			runningTasks.remove(id);
		} else {
			waitingTasks.remove(id);
		}
		DownloadInfo info = downloadStore.findById(id);
		if (info != null) {
			// The stored record is reset to zero bytes, no ETag and a retry count of 3, and its
			// partial file is deleted, so the download begins again from byte 0. Without a stored
			// record nothing restarts.
			info.setErrorCode("000000");
			info.setETag(null);
			info.setCurrentBytes(0);
			info.setTotalBytes(0);
            info.setRetryCount(3);
			deleteTaskFile(info.getFilePath());
			startTask(info);
		}
	}

	/**
	 * 启动等待中的下载任务
	 */
	final void startWaitingTasks() {
		// Iterating the ConcurrentHashMap tolerates startTask removing entries, but the order is
		// the map's, not arrival order. The loop stops at the first task that cannot start, so
		// later tasks of another type are not tried in this pass.
		for (DownloadInfo info : waitingTasks.values()) {
			if (canStartTask(info)) {
				startTask(info);
			} else {
				break;
			}
		}
	}

	/**
	 * 删除文件
	 */
	private static void deleteTaskFile(String path) {
		// The result of delete is ignored, so a missing file does not count as a failure.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			file.delete();
		}
	}

	/**
	 * 设置所有任务的可见性，0 和 2 表示隐藏
	 */
	void setAllVisibility(int visibility) {
		if (downloadStore != null) {
			// Only tasks held in memory change; stored rows of other tasks keep their visibility.
			// For the hidden values the list is cleared rather than filled.
			ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
			for (DownloadInfo info : waitingTasks.values()) {
				info.setVisibility(visibility);
				list.add(info);
				downloadStore.update(info);
			}
			for (PendingDownloadRequest request : runningTasks.values()) {
				DownloadInfo info = request.info;
				info.setVisibility(visibility);
				list.add(info);
				downloadStore.update(info);
			}
			if (visibility != 0 && visibility != 2) {
				callback.addAll(list);
			} else {
				callback.clear();
			}
		}
	}

	/**
	 * 删除下载任务及其记录
	 */
	void removeTask(long id) {
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			request.callback.cancel();
			runningTasks.remove(id);
		} else {
			waitingTasks.remove(id);
		}
		// Without a stored record, nothing is broadcast and no waiting task is started. A finished
		// download keeps its file and loses only its record, while unfinished files are deleted.
		DownloadInfo info = downloadStore.findById(id);
		if (info != null) {
			downloadStore.removeById(id);
			if (DownloadStatus.success != info.getStatus()) {
				deleteTaskFile(info.getFilePath());
			}
			dbHelper.broadcastRemoved(info);
			callback.removeById(id);
			startWaitingTasks();
		}
	}

	/**
	 * 设置单个任务的可见性，0 和 2 表示隐藏
	 */
	void setTaskVisibility(long id, int visibility) {
		if (downloadStore != null) {
			PendingDownloadRequest request = runningTasks.get(id);
			DownloadInfo info;
			if (request != null) {
				info = request.info;
			} else {
				info = waitingTasks.get(id);
			}
			// Showing a task updates the list and the store only when the value actually changed.
			// Hiding always removes the task from the list and writes the value to its stored row,
			// even for a task held in neither map.
			boolean changed = info != null && info.getVisibility() != visibility;
			if (changed) {
				info.setVisibility(visibility);
			}
			if (visibility != 0 && visibility != 2) {
				if (changed) {
					callback.add(info);
					downloadStore.update(info);
				}
			} else {
				callback.removeById(id);
				DownloadInfo stored = downloadStore.findById(id);
				if (stored != null) {
					stored.setVisibility(visibility);
					downloadStore.update(stored);
				}
			}
		}
	}

	/**
	 * 下载进度更新
	 */
	void onTaskProgress(long currentBytes, long id) {
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			DownloadInfo info = request.info;
			// Progress is only kept in memory and broadcast. currentBytes reaches the store at the
			// next store update of this info, for example on stop or on error with range.
			info.setStatus(DownloadStatus.running);
			info.setCurrentBytes(currentBytes);
			if (info.isVisible()) {
				callback.add(info);
			}
			dbHelper.broadcastRunning(info);
		}
	}

	/**
	 * 下载开始
	 */
	void onTaskStarted(long totalBytes, String mimeType, String filePath, String eTag, long id) {
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			DownloadInfo info = request.info;
			info.setStatus(DownloadStatus.running);
			info.setTotalBytes(totalBytes);
			info.setMimeType(mimeType);
			info.setFilePath(filePath);
			info.setETag(eTag);
			// Total size, MIME type, final path and ETag are persisted as soon as the transfer
			// starts.
			downloadStore.update(info);
			if (info.isVisible()) {
				callback.add(info);
			}
			dbHelper.broadcastStarted(info);
		}
	}

	/**
	 * 更新已存储任务的标记位
	 */
	void updateExtraFlag(long id, boolean flag) {
		if (downloadStore != null) {
			DownloadInfo info = downloadStore.findById(id);
			if (info != null) {
				info.setViewFlag(flag);
				downloadStore.update(info);
			}
		}
	}

	/**
	 * 校验并添加新的下载任务
	 */
	void addTask(DownloadInfo info) {
		if (info != null && !TextUtils.isEmpty(info.getUrl())) {
			String code = config.getStatusCode(info.getUrl());
			// getStatusCode returns "000000" when the URL passes; any other code goes to listeners as
			// the error.
			if (!"000000".equals(code)) {
				info.setStatus(DownloadStatus.error);
				info.setErrorCode(code);
				dbHelper.broadcastError(info);
			} else {
				// A negative id from the store means the row was not added, so the task is
				// reported with 905 and not started.
				long id = downloadStore.add(info);
				if (id < 0L) {
					info.setStatus(DownloadStatus.error);
					info.setErrorCode("905");
					dbHelper.broadcastError(info);
				} else {
					info.setId(id);
					startTask(info);
				}
			}
		} else {
			// An info without a URL is reported through a copy carrying 801701.
			DownloadInfo errorInfo = DownloadInfo.copyOf(info);
			errorInfo.setStatus(DownloadStatus.error);
			errorInfo.setErrorCode("801701");
			dbHelper.broadcastError(errorInfo);
		}
	}

	/**
	 * 下载出错
	 */
	void onTaskError(String errorCode, long id) {
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			DownloadInfo info = request.info;
			// The retry count drops only when the failure happens before the task reached running,
			// that is while it is pending; for example 3 becomes 2. Once the count reaches 0,
			// resumeTask resets the task and starts it from scratch.
			if (info.getStatus() != DownloadStatus.running) {
				info.setRetryCount(info.getRetryCount() - 1);
			}
			info.setStatus(DownloadStatus.error);
			info.setErrorCode(errorCode);
			if (info.isRange()) {
				downloadStore.update(info);
			} else {
				downloadStore.removeById(id);
				deleteTaskFile(info.getFilePath());
			}
			if (info.isVisible()) {
				callback.add(info);
			}
			dbHelper.broadcastError(info);
			runningTasks.remove(id);
			startWaitingTasks();
		}
	}

	/**
	 * 没有任务和待处理消息时停止服务
	 */
	void checkServiceCanStop() {
		Logger.d(TAG, "checkServiceCanStop");
		// The service stops only when the handler reports no active work and both maps are empty,
		// and it then closes the store.
		if (handler.getActiveCount() <= 0 && runningTasks.isEmpty() && waitingTasks.isEmpty()) {
			stopSelf();
			unbindConnection();
			if (downloadStore != null) {
				downloadStore.close();
			}
		}
	}

	/**
	 * 重置并重新开始下载任务
	 */
	void restartTask(long id) {
		// Same as cancelTask, so saved progress, ETag and the partial file are discarded.
		cancelTask(id);
	}

	/**
	 * 下载完成
	 */
	void onTaskFinished(String filePath, long id) {
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			DownloadInfo info = request.info;
			info.setFilePath(filePath);
			info.setStatus(DownloadStatus.success);
			downloadStore.update(info);
			if (info.isVisible()) {
				callback.add(info);
			}
			dbHelper.broadcastFinished(info);
			// The success state is stored and broadcast before the optional row deletion, so
			// listeners see the final state even when deleteDb drops the row.
			if (info.isDeleteDb()) {
				downloadStore.removeById(id);
			}
			runningTasks.remove(id);
			startWaitingTasks();
		}
	}

	/**
	 * 继续下载任务
	 */
	void resumeTask(long id) {
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			// Resuming a running task reports 901 and resuming a waiting one reports 906, each on
			// a copy so the live info keeps its own error code. An id with no stored record gets
			// 903.
			DownloadInfo info = DownloadInfo.copyOf(request.info);
			info.setId(id);
			info.setErrorCode("901");
			dbHelper.broadcastError(info);
		} else {
			DownloadInfo waiting = waitingTasks.get(id);
			if (waiting != null) {
				DownloadInfo info = DownloadInfo.copyOf(waiting);
				info.setId(id);
				info.setErrorCode("906");
				dbHelper.broadcastError(info);
			} else {
				DownloadInfo stored = downloadStore.findById(id);
				if (stored == null) {
					DownloadInfo info = DownloadInfo.create().setId(id).setErrorCode("903");
					dbHelper.broadcastError(info);
				} else if (stored.getRetryCount() <= 0) {
					cancelTask(id);
				} else {
					startTask(stored);
				}
			}
		}
	}

	/**
	 * 停止正在执行的下载任务
	 */
	void stopTask(long id) {
		// Only running tasks are affected, so a waiting task stays queued.
		PendingDownloadRequest request = runningTasks.get(id);
		if (request != null) {
			request.callback.cancel();
			runningTasks.remove(id);
			DownloadInfo info = request.info;
			info.setStatus(DownloadStatus.stopped);
			if (info.isRange()) {
				downloadStore.update(info);
			} else {
				downloadStore.removeById(id);
				deleteTaskFile(info.getFilePath());
			}
			dbHelper.broadcastStopped(info);
			if (info.isVisible()) {
				callback.add(info);
			}
			startWaitingTasks();
		}
	}

	/**
	 * 从任务列表中移除
	 */
	void hideTask(long id) {
		callback.removeById(id);
	}

	/**
	 * 重置并重新下载所有任务
	 */
	void restartAllTasks() {
		// Every stored record is reset and started again, finished downloads included, and its
		// file is deleted. Unlike cancelTask, the retry count is left as stored. Tasks beyond the
		// limits end up waiting.
		for (PendingDownloadRequest request : runningTasks.values()) {
			request.callback.cancel();
		}
		runningTasks.clear();
		waitingTasks.clear();
		List<DownloadInfo> list = downloadStore.queryAll();
		if (list != null) {
			for (DownloadInfo info : list) {
				info.setErrorCode("000000");
				info.setETag(null);
				info.setCurrentBytes(0L);
				info.setTotalBytes(0L);
				deleteTaskFile(info.getFilePath());
				startTask(info);
			}
		}
	}

	/**
	 * 恢复未完成的任务，清理不支持断点的任务
	 */
	void restoreTasks() {
		// Unfinished range tasks that are visible are started again, and unfinished tasks without
		// range support lose their row and file. Hidden range tasks and finished tasks are left
		// unchanged.
		List<DownloadInfo> list = downloadStore.queryAll();
		if (list != null && !list.isEmpty()) {
			for (DownloadInfo info : list) {
				if (info.getStatus() != DownloadStatus.success) {
					if (info.isRange() && info.isVisible()) {
						startTask(info);
						continue;
					}
					if (!info.isRange()) {
						downloadStore.removeById(info.getId());
						deleteTaskFile(info.getFilePath());
					}
				}
			}
		}
	}

	/**
	 * 删除所有任务及其文件
	 */
	void removeAllTasks() {
		for (PendingDownloadRequest request : runningTasks.values()) {
			request.callback.cancel();
		}
		runningTasks.clear();
		waitingTasks.clear();
		// The list is read before removeAll so the file paths are still known for deletion;
		// finished files are deleted as well.
		List<DownloadInfo> list = downloadStore.queryAll();
		downloadStore.removeAll();
		for (DownloadInfo info : list) {
			deleteTaskFile(info.getFilePath());
		}
		dbHelper.broadcastAllRemoved();
		callback.clear();
	}

	/**
	 * 更新所有下载任务，将未结束的任务置为停止
	 */
	void updateAllDownloadTask() {
		List<DownloadInfo> list = downloadStore.queryAll();
		if (list != null && list.size() > 0) {
			boolean hasVisibleTask = false;
			for (DownloadInfo info : list) {
				// One visible unfinished record is enough to add a single placeholder entry with
				// visibility 1 and id 1013 to the list.
				if (info.getStatus() == DownloadStatus.success || !info.isVisible()) {
					continue;
				}
				Logger.d(TAG,
						"updateAllDownloadTask info status = " + info.getStatus() + " info id = " + info.getId() + " info url = "
						+ info.getUrl() + " info type = " + info.getType() + " info file path = " + info.getFilePath());
				hasVisibleTask = true;
				break;
			}
			if (hasVisibleTask) {
				DownloadInfo info = DownloadInfo.create();
				info.setVisibility(1);
				info.setId(1013L);
				callback.add(info);
			}
		}
		if (list != null && list.size() > 0) {
			for (DownloadInfo info : list) {
				if (info != null) {
					DownloadStatus status = info.getStatus();
					Logger.d(TAG, "updateAllDownloadTask | info status = " + info.getStatus());
					// Every stored record that is neither error nor success is then marked stopped
					// in the store, while the in-memory maps are left untouched.
					if (status != DownloadStatus.error && status != DownloadStatus.success) {
						Logger.d(TAG, "app create | update running download task to stop");
						info.setStatus(DownloadStatus.stopped);
						downloadStore.update(info);
					}
				}
			}
		}
	}

	/**
	 * 清空任务列表
	 */
	void hideAllTasks() {
		callback.clear();
	}

	@Override
	public final void onError(String filePath, String errorCode, DownloadTask callback) {
		if (Logger.isDebugEnabled()){
			Logger.d(TAG, "onError errorCode : " + filePath);
		}
		// An empty file path becomes "-1". The error code travels in the url field and the task
		// type in state.
		if (StringUtils.isEmpty(filePath)){
			filePath = "-1";
		}
		if (handler != null && callback != null) {
			DownloadTaskParams params = new DownloadTaskParams();
			params.taskId = callback.getId();
			params.state = callback.getType();
			params.filePath = filePath;
			params.url = errorCode;
			handler.enqueueMessage(handler.obtainMessage(2, params));
		}
	}
	
	@Override
	public final void onFinish(String result, DownloadTask callback) {
		if (Logger.isDebugEnabled()){
			Logger.d(TAG, "onFinish filename : " + result);
		}
		if (handler != null && callback != null) {
			// Only the id and the final path are passed on, and onTaskFinished takes the rest from
			// the running request.
			DownloadInfo info = DownloadInfo.create();
			info.setId(callback.getId());
			info.setFilePath(result);
			handler.enqueueMessage(handler.obtainMessage(3, info));
		}
	}

	@Override
	public final void onProgress(long totalBytes, int present, DownloadTask callback) {
		if (Logger.isDebugEnabled()){
			Logger.d(TAG, "onProgress percent : " + present + " currentBytes : " + totalBytes);
		}
		if (handler != null && callback != null) {
			// The first parameter is stored as current bytes, while the percent and the task type
			// travel in arg1 and arg2.
			DownloadInfo info = DownloadInfo.create().setId(callback.getId())
					.setCurrentBytes(totalBytes);
			handler.enqueueMessage(handler.obtainMessage(4, present,
					callback.getType(), info));
		}
	}

	@Override
	public final void onStart(long totalBytes, String mim, String filePath, String etag, DownloadTask callback) {
		if (Logger.isDebugEnabled()){
			Logger.d(TAG, "onStart length : " + totalBytes + " mimeType : " + mim + " newPath : " + filePath + " eTag : " + etag);
		}
		if (handler != null && callback != null) {
			// A new info carries only the id and the start metadata reported by the task.
			DownloadInfo info = DownloadInfo.create().setId(callback.getId())
					.setTotalBytes(totalBytes)
					.setMimeType(mim)
					.setFilePath(filePath).setETag(etag);
			handler.enqueueMessage(handler.obtainMessage(1, info));
		}
	}
}
