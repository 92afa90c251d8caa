/*
 * Stores crash records and gives access to them for upload. checkCache pulls in crashes other
 * processes left on disk and prunes old data.
 */
package com.iflytek.crashcollect.crashdata;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.util.List;

/**
 * 崩溃数据管理
 */
public interface CrashDataManager {

    /**
     * 保存一条崩溃
     */
    void addCrash(CrashInfo crash);

    /**
     * 导入其他进程留下的缓存文件，并清理过期数据
     */
    void checkCache();

    List<CrashEntity> getAllCrashs();

    /**
     * Returns at most limit records that have not been uploaded yet.
     */
    List<CrashEntity> getUnUploadCrashs(int limit);

    int getUnUploadCount();

    void update(CrashEntity entity);
}
