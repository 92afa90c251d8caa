/*
 * Collects monitoring records in memory, flushes them to a line file and uploads the file
 * contents, while subclasses supply the tag, file name, interface name and persisted upload times.
 * All buffering, flushing and upload decisions run on a private HandlerThread through
 * MonitorHandler, and callers reach it only by posting messages through sendMessage. Upload
 * results come back through MonitorUploadCallback, which updates the uploading flag and posts the
 * follow-up message to the same handler.
 */
package com.iflytek.readassistant.business.monitor;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.adapter.UpMonitorAdapter;
import com.iflytek.readassistant.business.listener.UpMonitorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

abstract class MonitorCacheBase {
    Looper looper;
    MonitorHandler handler;
    /**
     * Holds records, keyed by request id, that are still waiting for their response; the map is
     * concurrent because callers add and remove entries from any thread.
     */
    protected Map<Long, MonitorInfo> pendingRequests;
    /**
     * A plain list that, in this code, is touched only on the handler thread, through message 1
     * and flushToFile.
     */
    protected List<MonitorInfo> memoryCache;
    protected LineFileCache fileCache;
    UpMonitorListener uploader;
    private Context context;
    /**
     * Number of lines sent in the current upload; on success this many lines are passed to
     * deleteLine2.
     */
    private volatile int pendingCount;

    private volatile boolean uploading;

    MonitorCacheBase() {
        // 内存缓存
        pendingRequests = new ConcurrentHashMap<Long, MonitorInfo>();
        memoryCache = new ArrayList<MonitorInfo>();
        uploading = false;

        // 初始化消息处理及线程
        HandlerThread thread = new HandlerThread(getTag());
        // The thread must be started and its looper assigned before MonitorHandler is built,
        // because the handler's constructor reads this looper.
        thread.start();
        looper = thread.getLooper();
        handler = new MonitorHandler(this);

        // 初始化文件缓存
        context = ReadAssistantApp.getAppContext();
        // getFileName supplies its own leading separator, e.g. "/request_monitor.log" placed under
        // the app files directory.
        String filePath = context.getFilesDir().getAbsolutePath() + getFileName();
        fileCache = new LineFileCache(filePath);

        // 初始化上传工具
        uploader = new UpMonitorAdapter(context);
        // Upload outcomes go to MonitorUploadCallback, which posts them back to this object's
        // handler.
        uploader.setListener(new MonitorUploadCallback(this));
    }

    protected final void sendMessage(int what, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * 把内存数据写入到本地文件
     */
    void flushToFile() {

        if ((memoryCache == null) || (fileCache == null)) {
            Logger.debug(getTag(), "memory and file cahce is null, so puzzled.");
            return;
        }

        if (memoryCache.size() == 0) {
            Logger.debug(getTag(), "memory cache is empty, ignore.");
            return;
        }

        Logger.debug(getTag(), "saving memory cache to file.");

        // 判断下如果本地数据太多，则先删掉一半
        if (fileCache.getLineCount() > 2000) {
            fileCache.deleteLine2(1000);
            Logger.debug(getTag(), "file cache is full, delete 1/2 old data.");
        }

        // 写入到文件
        int itemCount = 0;
        for (MonitorInfo info : memoryCache) {
            if (info != null) {
                try {
                    // A record whose JSON serialization fails is logged, and the loop moves on to
                    // the next one.
                    fileCache.append(info.toJsonString());
                } catch (JSONException e) {
                    Logger.warn(getTag(), "", e);
                }
                itemCount++;
            }
        }
        Logger.debug(getTag(), "save memory cache to file done, " + itemCount
                + " items appended, file cache size: " + fileCache.getLineCount());

        // 清空内存记录
        memoryCache.clear();
        Logger.debug(getTag(), "memory cache cleared.");
    }


    /**
     * These synchronized accessors let the upload callback thread and the handler thread read and
     * write the values consistently.
     */
    synchronized int getPendingCount() {
        return pendingCount;
    }

    synchronized void setPendingCount(int n) {
        pendingCount = n;
    }


    final synchronized boolean isUploading() {
        return uploading;
    }

    synchronized void setUploading(boolean isUploading) {
        uploading = isUploading;
    }

    protected abstract String getTag();

    protected abstract void setLastUploadTime(long time);

    protected abstract String getFileName();

    protected abstract void setNextUploadTime(long time);

    protected abstract long getLastUploadTime();

    protected abstract long getNextUploadTime();

    protected abstract String getInterfaceName();

}
