/*
 * Base for steps that update rows of one table in place: upgrade2 reads every row and hands each
 * one, with the database, to processRow inside a single transaction. Unlike BaseTableUpgradeHelper
 * it neither checks for nor drops the table, leaving prepare, shouldUpgrade and finish to
 * subclasses.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;

import org.greenrobot.greendao.database.Database;

/**
 * 表的升级帮助器基类，子类只需要实现特定表单行的数据转换，其他工作由基类来完成。
 *
 */
public abstract class TransactionalUpgradeHelper implements UpgradeStep {

    /**
     * Filled from abstract methods during construction, before subclass fields exist, so
     * implementations must return values without using subclass state.
     */
    private final String tag = getTag();
    private final String tableName = getTableName();

    /**
     * 获取编写进日志时需要的tag
     *
     * @return tag
     */
    protected abstract String getTag();

    /**
     * 返回表名
     *
     * @return 表名
     */
    protected abstract String getTableName();

    /**
     * 转换一行数据
     *
     * @param rawData 数据行
     */
    protected abstract void processRow(Database db, Cursor rawData);

    @Override
    public final void upgrade2(Database db) {
        long startTime = System.currentTimeMillis();
        String sql = "select * from " + tableName;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            // An empty table makes moveToFirst return false, so no transaction is opened.
            if (cursor.moveToFirst()) {
                // 这里面的操作都是更新，开启事务
                db.beginTransaction();
                try {
                do {
                    // Exceptions from a row are caught here so one bad row does not end the loop;
                    // the transaction is still marked successful and commits every update that did
                    // succeed.
                    try {
                        processRow(db, cursor);
                    } catch (Exception e) {
                        Logger.error(tag, "execUpgrade() error happened", e);
                    }
                } while (cursor.moveToNext());
                // 提交事务
                db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            Logger.error(tag, "execUpgrade() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.debug(tag, "execUpgrade()| waste time= " + (System.currentTimeMillis() - startTime));
    }
}
