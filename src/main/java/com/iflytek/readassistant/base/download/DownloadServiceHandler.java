/*
 * Handler that runs DownloadService work on a given Looper. It counts the messages it has queued
 * but not yet finished, so the service can decide when to stop. enqueueMessage adds to that count,
 * and dispatchMessage subtracts from it and then asks the service whether it can stop.
 * handleMessage waits up to one second for the service's binder callback, then switches on
 * msg.what to call the matching service method. Once release has run, no further messages are
 * accepted.
 */
package com.iflytek.readassistant.base.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;

import java.lang.ref.WeakReference;

final class DownloadServiceHandler extends Handler {

    /**
     * Weak, so a queued message does not keep the service alive; every use checks for null.
     */
    WeakReference<DownloadService> serviceRef;

    /**
     * Messages accepted by enqueueMessage minus messages dispatched; every access holds this
     * object's monitor.
     */
    private int activeCount = 0;

    /**
     * Volatile, so enqueueMessage called on other threads sees a release straight away.
     */
    private volatile boolean released = false;

    /**
     * DownloadServiceHandler辅助类
     * @param service DownloadService
     * @param looper Looper
     */
    public DownloadServiceHandler(DownloadService service, Looper looper) {
        super(looper);
        serviceRef = new WeakReference<>(service);
    }

    /**
     * Pending messages are dropped before the count is zeroed, so discarded messages leave no
     * active count behind; the looper then quits.
     */
    public final void release() {
        super.removeCallbacksAndMessages(null);
        resetActiveCount();
        final Looper looper = getLooper();
        if (looper != null) {
            looper.quit();
        }
        released = true;
    }

    /**
     * Callers must use this method rather than sendMessage, so that each decrement in
     * dispatchMessage has a matching increment.
     */
    public final boolean enqueueMessage(Message message) {
        if (released) {
            return false;
        }
        // sendMessage returns false if the looper has already quit; in that case the count is left
        // unchanged.
        boolean enqueueResult = super.sendMessage(message);
        if (enqueueResult) {
            updateActiveCount(true);
        }
        return enqueueResult;
    }

    public final synchronized int getActiveCount() {
        return activeCount;
    }

    private synchronized void updateActiveCount(boolean add) {
        if (add) {
            activeCount++;
        } else {
            activeCount--;
        }
        
        if (Logger.isDebugging()) {
            Logger.d(DownloadService.TAG,
                    "add or remove : " + add + ", current count : " + activeCount);
        }
    }

    private synchronized void resetActiveCount() {
        activeCount = 0;
    }

    /**
     * The count drops only after the message has been handled. A running message therefore still
     * counts as active, and checkServiceCanStop sees zero only once the last message finishes.
     */
    @Override
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        updateActiveCount(false);

        DownloadService service = serviceRef.get();
        if (null != service) {
            service.checkServiceCanStop();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        DownloadService service = serviceRef.get();
        if (service == null) {
            return;
        }

        // Holding service.lock pairs this check and wait with the notify in onServiceConnected;
        // wait releases the lock while it waits.
        synchronized (service.lock) {
            if (service.callback == null) {
                // 等待下载服务连接，最多一秒
                try {
                    // Waits at most one second; an early wake-up simply falls through to the
                    // second check.
                    service.lock.wait(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // If there is still no binder, a DownloadInfo payload is marked as error with code
            // 801701 and saved to the store; any other message is dropped.
            if (service.callback == null) {
                if (null != msg && msg.obj instanceof DownloadInfo) {
                    DownloadInfo errorPerformDownload = ((DownloadInfo) msg.obj);
                    errorPerformDownload.setStatus(DownloadStatus.error);
                    errorPerformDownload.setErrorCode("801701");
                    service.downloadStore.update(errorPerformDownload);
                }
                return;
            }
        }

        DownloadTaskParams data;
        DownloadInfo performDownload;
        // The type of obj depends on the code. It is a DownloadInfo for 1, 3, 4, 11, 13, 14 and
        // 21, a DownloadTaskParams for 2, a Long id for 15, 16, 17 and 24, and an Integer for 12.
        // Codes 18, 19, 20, 22 and 23 read no obj.
        switch (msg.what) {
            case 1:
                performDownload = (DownloadInfo) msg.obj;
                if (null != performDownload) {
                    service.onTaskStarted(performDownload.getTotalBytes(),
                            performDownload.getMimeType(), performDownload.getFilePath(),
                            performDownload.getETag(), performDownload.getId());
                }
                break;
            case 2:
                data = (DownloadTaskParams) msg.obj;
                service.onTaskError(data.filePath, data.taskId);
                break;
            case 3:
                performDownload = (DownloadInfo) msg.obj;
                if (null != performDownload) {
                    service.onTaskFinished(performDownload.getFilePath(),
                            performDownload.getId());
                }
                break;
            case 4:
                performDownload = (DownloadInfo) msg.obj;
                if (null != performDownload) {
                    // onTaskProgress receives the current byte count together with the id.
                    long statusCode = performDownload.getCurrentBytes();
                    int mediaScannerResult = msg.arg1;
                    service.onTaskProgress(statusCode, performDownload.getId());
                }
                break;
            case 11:
                service.addTask((DownloadInfo) msg.obj);
                break;
            case 12:
                service.setAllVisibility((Integer) msg.obj);
                break;
            case 13:
                performDownload = (DownloadInfo) msg.obj;
                long downloadId1 = performDownload.getId();
                // A negative id means the caller knew only the url, so the stored task with that
                // url supplies the id. If no such task exists, the negative id is passed on
                // unchanged.
                if (downloadId1 < 0 && performDownload.getUrl() != null) {
                    DownloadInfo info = service.downloadStore.queryList(performDownload.getUrl());
                    if (info != null) {
                        downloadId1 = info.getId();
                    }
                }
                service.setTaskVisibility(downloadId1, performDownload.getVisibility());
                break;
            case 14:
                performDownload = (DownloadInfo) msg.obj;
                long downloadId2 = performDownload.getId();
                // Same url-to-id resolution as for the visibility change above.
                if (downloadId2 < 0 && performDownload.getUrl() != null) {
                    DownloadInfo info = service.downloadStore.queryList(performDownload.getUrl());
                    if (info != null) {
                        downloadId2 = info.getId();
                    }
                }
                service.hideTask(downloadId2);
                break;
            case 15:
                Long downloadId = (Long) msg.obj;
                service.removeTask(downloadId);
                break;
            case 16:
                downloadId = (Long) msg.obj;
                service.stopTask(downloadId);
                break;
            case 17:
                downloadId = (Long) msg.obj;
                service.restartTask(downloadId);
                break;
            case 18:
                service.hideAllTasks();                                 // 清空任务列表
                break;
            case 19:
                service.removeAllTasks();
                break;
            case 20:
                service.startWaitingTasks();
                break;
            case 21:
                performDownload = (DownloadInfo) msg.obj;
                if (null != performDownload) {
                    long downloadId3 = performDownload.getId();
                    // Same url-to-id resolution again before the view flag is updated.
                    if (downloadId3 < 0 && performDownload.getUrl() != null) {
                        DownloadInfo info = service.downloadStore.queryList(performDownload.getUrl());
                        if (info != null) {
                            downloadId3 = info.getId();
                        }
                    }
                    service.updateExtraFlag(downloadId3, performDownload.isViewFlag());
                }
                break;
            case 22:
                service.restoreTasks();
                break;
            case 23:
                service.updateAllDownloadTask();
                break;
            case 24:
                downloadId = (Long) msg.obj;
                service.resumeTask(downloadId);
                break;
            default:
                break;
        }
    }
}
