/*
 * Opens the crash collector's SQLite database through BaseDBHelper at version 2, passing it the
 * crash, bug and bug-state entity classes.
 */
package com.iflytek.crashcollect.crashdata.db;

import android.content.Context;

import com.iflytek.crashcollect.bug.BugEntity;
import com.iflytek.crashcollect.bug.BugStateEntity;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.xorm.util.BaseDBHelper;

/**
 * 崩溃采集的DB辅助类
 *
 */
public class CrashDatabaseHelper extends BaseDBHelper {

    private static final Class<?>[] entityClasses
            = new Class<?>[]{CrashEntity.class,
                            BugEntity.class,
                            BugStateEntity.class}

            ;

    public CrashDatabaseHelper(Context context) {
        super(context, "crash_collector.db", null, 2, entityClasses);
    }

    /**
     * 数据库文件名以 uid 为前缀
     */
    public CrashDatabaseHelper(Context context, String uid) {
        // No separator is added, so uid "u1" gives "u1crash_collector.db", and a null uid is
        // concatenated as the text "null".
        super(context, uid + "crash_collector.db", null, 2, entityClasses);
    }
}
