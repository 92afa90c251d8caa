/*
 * Queries on the crash table beyond the base DAO: counting and finding unsent rows, and deleting
 * by age, state or type.
 */
package com.iflytek.crashcollect.crashdata.db;

import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.xorm.dao.BaseDao;

import java.util.List;

/**
 * 崩溃信息表的DAO
 */
public interface CrashEntityDao extends BaseDao<CrashEntity> {

    int countUnsent();

    /**
     * Removes rows created before deadTime, given in milliseconds since the epoch.
     */
    void deleteOutdated(long deadTime);

    void deleteOutdatedByType(long deadTime, int type);

    /**
     * Returns at most limit rows not yet uploaded.
     */
    List<CrashEntity> findUnsent(int limit);

    List<CrashEntity> findAll();

    int countAll();

    int countByType(int type);

    void delete(int state);

    void deleteByStateAndType(int state, int type);

    void deleteByType(int type);
}
