/*
 * Starts and resumes downloads through a process-wide singleton. It checks a precheck code, looks
 * the URL up in the DownloadManager store, and then does one of four things: starts a new task,
 * reports an error code, drops a stale record, or hands an existing record back to the manager.
 * The constructor registers a DownloadActionReceiver for the download broadcast actions and
 * registers itself with ListenerRegistry, so the first getInstance call has these side effects.
 * Field initializers for appContext and downloadConfig run before the constructor body, so
 * appContext is already set when the constructor uses it.
 */
package com.iflytek.readassistant.base.download;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.base.process.ListenerRegistry;
import com.iflytek.readassistant.base.process.ProcessListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载控制器
 *
 */
public class DownloadController implements ProcessListener{

	/**
	 * 单例下载控制器
	 */
	private static DownloadController instance = null;
	
	/**
	 * 下载广播接受者
	 */
	private DownloadActionReceiver receiver;
	
	/**
	 * 是否注册下载广播接受者
	 */
	private boolean receiverRegistered = false;
	
	/**
	 * 下载广播接受者用来识别匹配Intent动作,用于显示
	 */
	private DownloadController() {
		// receiverRegistered is always false on a fresh instance, so this branch runs during
		// construction and the flag then records that the receiver is registered.
		if (!receiverRegistered) {

			IntentFilter filter = new IntentFilter();
			filter.addAction("com.iflytek.readassistant.lazyreader.download.all.removed");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.all.stopped");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.error");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.finished");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.pending");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.removed");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.running");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.started");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.stopped");
			filter.addAction("com.iflytek.readassistant.lazyreader.download.waiting");
			receiver = new DownloadActionReceiver();
			// The receiver is registered on the application context, so its registration is not
			// tied to any single screen.
			appContext.registerReceiver(receiver, filter);
			receiverRegistered = true;
		}
		
		ListenerRegistry.getInstance().register(this);
	}

	/**
	 * 应用上下文
	 */
	private Context appContext = ReadAssistantApp.getAppContext();
	/**
	 * 下载配置对象类
	 */
	private DownloadManager downloadConfig = DownloadManager.getInstance(appContext);
	
	/**
	 * 获取单例对象
	 */
	public static final DownloadController getInstance() {
		// Double-checked creation: the outer check avoids locking once the instance exists, and
		// the inner check keeps two threads that both saw null from constructing and registering
		// receivers twice.
		if (instance == null) {
			synchronized (DownloadController.class) {
				if (instance == null) {
					instance = new DownloadController();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 开始下载
	 * 
	 * @param info 下载信息
	 */
	public final void startDownload(DownloadInfo info) {
		if (info == null) {
			Logger.d("DownloadController",
					"startDownload | download info is null");
			return;
		}
		String url = info.getUrl();
		if (TextUtils.isEmpty(url)) {
			Logger.d("DownloadController",
					"startDownload | download url is null");
			return;
		}
		
		// 预检查返回错误码时，不进行下载
		String errorCode = DownloadPrecheck.getPrecheckCode();
		// Only these three codes block the download, and a blocked request is reported with the
		// precheck code itself. Any other value, null included, lets the download proceed.
		if (!"801801".equals(errorCode) && !"900".equals(errorCode) && !"801802".equals(errorCode)) {
			// 往db查询是否存在下载任务
			DownloadInfo download = downloadConfig.getDownload(url);
			if (download == null) {
				// 进行新的下载
				downloadFile(info, false);
			} else {
				DownloadStatus status = download.getStatus();
				// An existing record is never added again. Active states are answered with an
				// error code, a finished record is checked against its file, and every other state
				// reuses the stored record with its id.
				switch (status) {
				// 若存在下载任务状态为下载中和准备下载时，仅通知错误
				case pending:
				case running:
					Logger.d("DownloadController",
							"download task already exist");
					DownloadEventPoster.postError(download, "901");
					break;
				case waiting:
					Logger.d("DownloadController",
							"download task out of max download queue, waiting");
					DownloadEventPoster.postError(download, "906");
					break;
				// 文件已经下载成功时
				case success:
					String filePath = download.getFilePath();

					if (!TextUtils.isEmpty(filePath)) {
						File file = new File(filePath);
						// A finished record stays valid only if its file exists and its length
						// equals the stored totalBytes. For example, 1,000 bytes on disk against
						// 1,200 recorded removes the record. Removal does not start a new
						// download, and with an empty file path nothing happens at all.
						if (file.exists() && file.length() == download.getTotalBytes()) {
							DownloadEventPoster.postError(download, "907");
						} else {
							long id = download.getId();
							downloadConfig.removeDownload(id);
						}
					}
					break;
				// 状态为错误、下载中断、下载暂停时,强制断点下载
				default:
					// The stored record is passed instead of the caller's info, so its id is what
					// downloadConfig receives.
					downloadFile(download, true);
					break;
				}
			}
		} else {
			Logger.d("DownloadController", "download error | errorCode = " + errorCode);
			DownloadEventPoster.postError(info, errorCode);
		}
	}

	/**
	 * 继续下载
	 * 
	 */
	public final void resumeDownload(String downloadUrl) {
		if (downloadUrl == null) {
			Logger.d("DownloadController",
					"resumeDownloadTask | url is null");
			return;
		}
		// Unlike startDownload, this requires a stored record and skips the status switch, but the
		// same three precheck codes still block it.
		DownloadInfo info = queryTask(downloadUrl);
		if (info == null) {
			Logger.d("DownloadController",
					"resumeDownloadTask | info is null");
			return;
		}
		
		if (downloadConfig != null) {
			String errorCode = DownloadPrecheck.getPrecheckCode();
			
			if (!"801801".equals(errorCode) && !"900".equals(errorCode) && !"801802".equals(errorCode)) {
				downloadConfig.pauseDownload(info.getId());
			} else {
				Logger.d("DownloadController", "download error | errorCode = " + errorCode);
				DownloadEventPoster.postError(info, errorCode);
			}
		}
	}
	
	/**
	 * 查询下载任务信息
	 */
	public final DownloadInfo queryTask(String downloadUrl) {
		if (downloadUrl == null) {
			Logger.d("DownloadController",
					"queryTask | url is null");
			return null;
		}
		
		if (downloadConfig != null) {
			return downloadConfig.getDownload(downloadUrl);
		}
		return null;
	}
	
	/**
	 * 查询所有下载任务
	 */
	public final ArrayList<DownloadInfo> getAllTasks() {
		if (downloadConfig != null) {
			return downloadConfig.getAllDownloads();
		}
		return null;
	}
	
	/**
	 * 开始下载任务
	 * 
	 * @param info 下载信息
	 * @param forced 是否支持断点下载
	 */
	private void downloadFile(DownloadInfo info, boolean forced) {
		if (info == null) {
			Logger.d("DownloadController", "download()| download info is null");
			return;
		}
		
		if (forced) {
			// For a forced call only the record's id goes to downloadConfig.pauseDownload, and the
			// info is not reconfigured.
			downloadConfig.pauseDownload(info.getId());
		} else {
			String filePath = info.getFilePath();
			// The parent directory of the given file path is used when available. Otherwise the
			// app's download directory is used, and it is created if absent.
			String downloadBasePath = CommonUtils.getParentPath(filePath);
			if (TextUtils.isEmpty(downloadBasePath)) {
				downloadBasePath = FileCacheUtils.getDownloadDir(appContext).getAbsolutePath();
			}
			FileCacheUtils.makeDirs(downloadBasePath);
			// Range is always enabled, cover is enabled only when the caller gave a file path, and
			// deleteDb is false. Because the record then survives completion, startDownload can
			// later recognise a finished URL.
			info.setRange(true).setCover(!TextUtils.isEmpty(filePath))
                    .setDeleteDb(false).setSpecifiedPath(downloadBasePath);
			downloadConfig.startDownload(info);
		}
	}
	
}
