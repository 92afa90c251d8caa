/*
 * Base for steps that migrate one old table row by row and then drop it: shouldUpgrade lets the
 * step run only while the table exists, upgrade2 hands every row to the subclass's processRow, and
 * finish drops the table unless reading or processing failed.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.DbUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;

import org.greenrobot.greendao.database.Database;

/**
 * 表的升级帮助器基类，子类只需要实现特定表单行的数据转换，其他工作由基类来完成。
 *
 */
public abstract class BaseTableUpgradeHelper implements UpgradeStep {

    /**
     * getTag and getTableName are called from field initializers, before subclass fields are set,
     * so implementations must not rely on subclass state.
     */
    private final String tag = getTag();
    private final String tableName = getTableName();
    /**
     * Reset at the start of each upgrade2 and read by finish, so finish must follow upgrade2 on
     * the same instance.
     */
    private boolean upgradeFailed;
    protected Context context;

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
    protected abstract void processRow(Cursor rawData);

    @Override
    public void prepare() {
        context = ReadAssistantApp.getAppContext();
    }

    @Override
    public final boolean shouldUpgrade(Database db, int newVersion) {
        // 当表已经被删除时不需要更新
        return DbUtils.tableExists(db, tableName);
    }

    @Override
    public final void upgrade2(Database db) {
        long startTime = System.currentTimeMillis();
        upgradeFailed = false;
        String sql = "select * from " + tableName;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            // The first exception ends the loop; rows handled before it stay handled because no
            // transaction is used, and the table is kept.
            if (cursor.moveToFirst()) {
                do {
                    processRow(cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            upgradeFailed = true;
            Logger.error(tag, "execUpgrade() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.debug(tag, "execUpgrade()| waste time= " + (System.currentTimeMillis() - startTime));
    }

    @Override
    public final void finish(Database db) {
        // 删除旧表
        if (!upgradeFailed) {
            DbUtils.dropTable(db, tableName);
        }
    }
}
