/*
 * Base for version 9 steps that rewrite a comma-separated list of origin ids held in one row. Each
 * id without a known prefix goes through stripPrefix and addStPrefix, both in the list and in the
 * ORIGIN_ID column of meta_data, and the rebuilt list is written back to the row's ORIGIN_IDS
 * column by primary key. It runs inside TransactionalUpgradeHelper's single transaction and has no
 * preparation or cleanup.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;

import org.greenrobot.greendao.database.Database;

/**
 * 在特定string字段中为多个origin id手动添加前缀的基类。
 *
 */
public abstract class MultiOriginIdUpgradeHelper extends TransactionalUpgradeHelper {

    private final String tag;

    public MultiOriginIdUpgradeHelper() {
        tag = getTag();
    }

    protected abstract String getOriginIds(Cursor cursor);

    protected abstract String getPrimaryKey(Cursor cursor);

    protected abstract String getPrimaryKeyColumn();

    @Override
    public final void prepare() {

    }

    @Override
    public final boolean shouldUpgrade(Database db, int newVersion) {
        // No table check is made; if the table is missing, the query in upgrade2 fails and is only
        // logged.
        return 9 <= newVersion;
    }

    @Override
    public final void finish(Database db) {

    }

    @Override
    protected final void processRow(Database db, Cursor rawData) {
        String primaryKey = getPrimaryKey(rawData);
        String originIds = getOriginIds(rawData);
        Logger.debug(tag, "extractData() | primaryKey = " + primaryKey + ", originIds = " + originIds);
        // A null or empty list leaves the row unchanged.
        if (StringUtils.isEmpty(originIds)) {
            return;
        }
        // split drops trailing empty strings, and empty ones in between are skipped below.
        // Example: for a,,b where only b already has a known prefix, the list becomes the
        // converted a, a comma, then b unchanged.
        String[] originIdArray = originIds.split(",");
        StringBuilder newOriginIds = new StringBuilder();
        for (String oldOriginId : originIdArray) {
            Logger.debug(tag, "extractData() | oldOriginId = " + oldOriginId);
            // Empty entries are dropped; an id that already carries a known prefix is copied into the
            // rebuilt list as it is.
            if (CommonUtils.isCharSequenceEmpty(oldOriginId)) {
                continue;
            }
            if (IdPrefixUtils.hasKnownPrefix(oldOriginId)) {
                newOriginIds.append(oldOriginId).append(",");
                continue;
            }
            // 添加前缀
            String newOriginId = IdPrefixUtils.addStPrefix(IdPrefixUtils.stripPrefix(oldOriginId));
            Logger.debug(tag, "extractData() | newOriginId = " + newOriginId);

            // A failed meta_data update is only logged; the id is still rewritten in the list.
            try {
                String metaDataSql = buildUpdateSql("meta_data",
                        "ORIGIN_ID", newOriginId, "ORIGIN_ID", oldOriginId);
                db.execSQL(metaDataSql);
            } catch (Exception e) {
                Logger.error(tag, "extractData() | update metaData error happened", e);
            }
            newOriginIds.append(newOriginId).append(",");
        }
        //删除尾部的逗号
        newOriginIds.delete(newOriginIds.length() - 1, newOriginIds.length());
        String updateSql = buildUpdateSql(getTableName(), "ORIGIN_IDS", newOriginIds.toString(),
                getPrimaryKeyColumn(), primaryKey);
        // Unlike the meta_data update, a failure here propagates to TransactionalUpgradeHelper,
        // which logs it and moves on to the next row.
        db.execSQL(updateSql);
    }

    /**
     * Single quotes in both values are doubled, so a key a'b yields WHERE ID = 'a''b';
     * String.valueOf turns a null value into the text null.
     */
    private String buildUpdateSql(String tableName, String columnName,
                                  String columnValue, String primaryKeyColumnName, String primaryKeyColumnValue) {
        // 值中的单引号需转义
        String updateSql = "UPDATE "
                + tableName
                + " SET "
                + columnName
                + " = '"
                + String.valueOf(columnValue).replace("'", "''")
                + "' WHERE "
                + primaryKeyColumnName
                + " = '"
                + String.valueOf(primaryKeyColumnValue).replace("'", "''") + "'";
        Logger.debug(tag, "getUpdateSQL() | sql = " + updateSql);
        return updateSql;
    }
}
