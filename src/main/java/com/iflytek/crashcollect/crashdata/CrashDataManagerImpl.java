/*
 * Holds crash data with one writer per device role. The uploading process turns each crash into a
 * CrashEntity row and notifies the BugManager. Other processes only write a cache file.
 * checkCache, run in the uploading process, imports those files, deletes records and bugs older
 * than seven days, then lets the BugManager handle repeated bugs. Every public method is
 * synchronized on this instance, so imports, inserts and queries never interleave.
 */
package com.iflytek.crashcollect.crashdata;

import android.content.Context;

import com.iflytek.crashcollect.bug.BugManager;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.db.CrashDatabaseHelper;
import com.iflytek.crashcollect.crashdata.db.CrashEntityDao;
import com.iflytek.crashcollect.crashdata.db.CrashEntityDaoImpl;
import com.iflytek.crashcollect.crashdata.storage.CrashCacheHelper;
import com.iflytek.crashcollect.util.FileUtils;
import com.iflytek.crashcollect.util.Logging;

import java.io.File;
import java.util.List;

/**
 * 崩溃数据管理实现。负责上传的进程把崩溃写入数据库；其他进程只写缓存文件，由上传进程在
 * checkCache时导入。
 */
public class CrashDataManagerImpl implements CrashDataManager {

    /**
     * 崩溃记录与bug保留7天
     */
    private static final long KEEP_MILLIS = 7L * 24 * 3600 * 1000;

    private final Context context;
    /**
     * Chooses between the database and the cache-file path in addCrash.
     */
    private final boolean enableUpload;
    private final CrashEntityDao crashDao;
    private final BugManager bugManager;

    public CrashDataManagerImpl(Context context, boolean enableUpload) {
        this.context = context;
        this.enableUpload = enableUpload;
        // One database helper is shared by the crash DAO and the bug manager, so both work on the
        // same database.
        CrashDatabaseHelper helper = new CrashDatabaseHelper(context);
        crashDao = new CrashEntityDaoImpl(helper);
        bugManager = new BugManager(context, helper);
    }

    @Override
    public synchronized void addCrash(CrashInfo crash) {
        if (crash == null) {
            return;
        }
        // Processes that do not upload never touch the database. Their crashes wait in cache files
        // until the uploading process runs checkCache.
        if (!enableUpload) {
            CrashCacheHelper.saveCache(context, crash);
            return;
        }
        insert(crash);
    }

    /**
     * Each new record gets state 0, meaning not uploaded, and a wall-clock creation time that the
     * seven-day purge compares against. The bug manager is told after the row is written.
     */
    private void insert(CrashInfo crash) {
        CrashEntity entity = new CrashEntity();
        entity.type = crash.type;
        entity.crashinfo = crash.toJson();
        entity.state = 0;
        entity.createtime = System.currentTimeMillis();
        crashDao.insert(entity);
        bugManager.onCrash(crash);
        Logging.d("CrashDataManager", "insert | id = " + entity.id + ", type = " + crash.type);
    }

    @Override
    public synchronized void checkCache() {
        File[] caches = CrashCacheHelper.searchCaches(context);
        if (caches != null) {
            for (File cache : caches) {
                // An unreadable or unparsable file yields no record, yet the file is still deleted
                // below, so it is not retried on every check.
                CrashInfo crash = CrashInfo.fromJson(FileUtils.readFileContent(cache.getAbsolutePath()));
                if (crash != null) {
                    insert(crash);
                }
                CrashCacheHelper.deleteCache(cache.getAbsolutePath());
            }
        }
        // Anything created before now minus 7 * 24 * 3600 * 1000 = 604800000 ms is removed from
        // both crashes and bugs.
        long deadTime = System.currentTimeMillis() - KEEP_MILLIS;
        crashDao.deleteOutdated(deadTime);
        bugManager.clearOutOfDated(deadTime);
        // Runs after the purge, so bugs that have just expired are not handled.
        bugManager.handleBugs();
    }

    @Override
    public synchronized List<CrashEntity> getAllCrashs() {
        return crashDao.findAll();
    }

    @Override
    public synchronized List<CrashEntity> getUnUploadCrashs(int limit) {
        return crashDao.findUnsent(limit);
    }

    @Override
    public synchronized int getUnUploadCount() {
        return crashDao.countUnsent();
    }

    @Override
    public synchronized void update(CrashEntity entity) {
        crashDao.update(entity);
    }
}
