/*
 * Lazily created singleton that sits in front of the download service for the app. Start, pause
 * and remove requests are packed into Intents carrying an integer action code and a DownloadInfo
 * extra, then sent to DownloadService. Lookups read DownloadTaskDatabase directly and close it
 * after each query. getStatusCode combines the storage and network precheck with the stored task's
 * status into a single code string, and queue limits fall back to 20 when unset.
 */
package com.iflytek.readassistant.base.download;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;

import com.iflytek.readassistant.base.download.db.DownloadTaskDatabase;
import com.iflytek.readassistant.base.download.model.DownloadInfo;

import java.util.ArrayList;

/**
 * 管理下载队列
 */
public final class DownloadManager {
    /**
     * Lives for the whole process; only the application context is kept, so the first caller's own
     * context object is not retained.
     */
    private static DownloadManager instance;

    private Context appContext;
    private String packageName;

    private boolean closed = false;
    
    /**
     * 用于保存下载信息的数据库
     */
    private DownloadTaskDatabase database;

    private boolean loaded = false;

    /**
     * getMaxCount treats zero or a negative value as unset.
     */
    private int maxCount; // 最大下载队列数量
    
    /**
     * SparseIntArray.get returns 0 for a missing key, which getMaxCountByType treats as unset.
     */
    private SparseIntArray typeMaxCounts; // 指定类别的最大下载队列数量

    /**
     * Private; obtain the instance through getInstance. The database is built with the context
     * exactly as passed in.
     */
    private DownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
        packageName = context.getApplicationInfo().packageName;
        database = new DownloadTaskDatabase(context);
    }

    public static DownloadManager getInstance(Context context) {
        if (null == instance) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 获取最大下载队列数量
     */
    public final int getMaxCount() {
        // With the default maxCount of 0, this returns 20.
        return maxCount > 0 ? maxCount : 20;
    }

    /**
     * 获取指定类别的最大下载队列数量，如果未指定，则返回默认值20
     */
    public final int getMaxCountByType(int type) {
        // Example: with no map, or with type 3 absent from it, size stays 0 and 20 is returned; a
        // stored value of 5 returns 5.
        int size = 0;
        if (null != typeMaxCounts) {
            size = typeMaxCounts.get(type);
        }
        return size > 0 ? size : 20;
    }

    /**
     *  开始下载
     */
    public final void startDownload(DownloadInfo info) {
        // Action code 1 means start; pause uses 2 and remove uses 4, all sent under the same extra
        // key.
        Intent it = new Intent(appContext, DownloadService.class);
        it.putExtra("com.iflytek.readassistant.lazyreader.download.action", 1);
        it.putExtra("EXTRA_DOWNLOAD_INFO", info);
        appContext.startService(it);
    }

    /**
     *  暂停下载
     */
    public final void pauseDownload(long id) {
        Intent it = new Intent(appContext, DownloadService.class);
        it.putExtra("com.iflytek.readassistant.lazyreader.download.action", 2);
        // Pausing needs only the id, so a fresh DownloadInfo carrying just that id is sent.
        it.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(id));
        appContext.startService(it);
    }

    /**
     *  删除下载
     */
    public final void removeDownload(long id) {
        Intent it = new Intent(appContext, DownloadService.class);
        it.putExtra("com.iflytek.readassistant.lazyreader.download.action", 4);
        it.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(id));
        appContext.startService(it);
    }
    
    /**
     * 读取数据库中所有下载资源
     */
    public final ArrayList<DownloadInfo> getAllDownloads() {
        // Returns null only when there is no database; otherwise a null query result becomes an
        // empty list.
        ArrayList<DownloadInfo> downloadList = null;
        
        if (null != database) {
            downloadList = database.queryAll();
            // The database is closed after each query, both here and in the single lookups below.
            database.close();

            // Copying into a new ArrayList means the caller never receives the list object that
            // queryAll returned.
            ArrayList<DownloadInfo> newList = new ArrayList<>();
            if (null != downloadList && downloadList.size() > 0) {
                for (DownloadInfo downloadInfo : downloadList) {
                    newList.add(downloadInfo);
                }
            }
            
            downloadList = newList;
        }

        return downloadList;
    }
    
    /**
     * 根据下载地址从数据库中查询对应的下载资源
     */
    public final DownloadInfo getDownload(String url) {
        DownloadInfo downloadInfo = null;
        // queryList's result, possibly null, is passed through unchanged.
        downloadInfo = database.queryList(url);
        database.close();
        
        return downloadInfo;
    }
    
    public final DownloadInfo getDownloadById(long id) {
        DownloadInfo downloadInfo = null;
        downloadInfo = database.findById(id);
        database.close();
        
        return downloadInfo;
    }
    
    /**
     * 检测下载状态
     */
    public final String getStatusCode(String url) {
        // A precheck failure (storage first, then network) is returned as it is; only the success
        // code 000000 leads to the database lookup.
        String statusCode = DownloadPrecheck.getPrecheckCode();
        
        if ("000000".equals(statusCode)) {
            DownloadInfo download = getDownload(url);
            if (null != download) {
                // Example: a stored task that is running gives 901, error or stopped gives 902,
                // and any other status, such as success or waiting, gives 904. If no task is
                // stored, 000000 is kept.
                switch (download.getStatus()) {
                    case running:
                        statusCode = "901";
                        break;
                    case error:
                    case stopped:
                        statusCode = "902";
                        break;
                    default :
                        statusCode = "904";
                        break;
                }
            } else {
                statusCode = "000000";
            }
        }
        
        return statusCode;
    }
    
    /**
     * @return the database
     */
    public final DownloadTaskDatabase getDatabase() {
        return database;
    }
}
