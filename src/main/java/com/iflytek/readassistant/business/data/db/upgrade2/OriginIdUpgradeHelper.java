/*
 * Base for version 9 steps that convert a single origin id per row. Empty ids and ids that already
 * carry a known prefix are left alone; others are replaced by convertOriginId's result in the
 * table and, when needsMetaDataUpdate returns true, in the ORIGIN_ID column of meta_data.
 * Subclasses may override convertOriginId and getOriginIdColumn.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;

import org.greenrobot.greendao.database.Database;

/**
 * origin id手动添加前缀帮助器基类。
 *
 */
public abstract class OriginIdUpgradeHelper extends TransactionalUpgradeHelper {

    private final String tag;

    public OriginIdUpgradeHelper() {
        tag = getTag();
    }

    protected abstract String getOriginId(Cursor cursor);

    /**
     * 是否需要更新metaData的originId
     *
     * @return true：需要更新；false：不需要更新
     */
    protected abstract boolean needsMetaDataUpdate();

    @Override
    public final void prepare() {

    }

    @Override
    public final boolean shouldUpgrade(Database db, int newVersion) {
        return 9 <= newVersion;
    }

    @Override
    public final void finish(Database db) {

    }

    @Override
    protected final void processRow(Database db, Cursor rawData) {
        String oldOriginId = getOriginId(rawData);
        Logger.debug(tag, "extractData() | oldOriginId = " + oldOriginId);
        //没有原始id或原始id不正确
        if (CommonUtils.isCharSequenceEmpty(oldOriginId)) {
            Logger.debug(tag, "extractData() | originId error");
            return;
        }

        //已包含前缀
        if (IdPrefixUtils.hasKnownPrefix(oldOriginId)) {
            return;
        }

        String newOriginId = convertOriginId(oldOriginId, rawData);
        Logger.debug(tag, "extractData() | newOriginId = " + newOriginId);

        // The WHERE clause matches the old id rather than a primary key, so every row of the table
        // holding that id is rewritten by this one statement.
        String updateSql = buildUpdateSql(getTableName(), getOriginIdColumn(), oldOriginId, newOriginId);
        // A failure here is not caught in this method; TransactionalUpgradeHelper logs it and
        // continues with the next row, and the meta_data update is skipped.
        db.execSQL(updateSql);

        // 不需要更新metaData
        if (!needsMetaDataUpdate()) {
            Logger.debug(tag, "extractData() | is not need update meta data");
            return;
        }
        // meta_data failures are only logged, leaving the table row already converted.
        try {
            String metaDataSql = buildUpdateSql("meta_data",
                    "ORIGIN_ID", oldOriginId, newOriginId);
            db.execSQL(metaDataSql);
        } catch (Exception e) {
            Logger.error(tag, "extractData() | update metaData error happened", e);
        }
    }

    /**
     * Example: table t, old id it's and new id X give UPDATE t SET ORIGIN_ID = 'X' WHERE ORIGIN_ID
     * = 'it''s', with each single quote doubled.
     */
    private String buildUpdateSql(String tableName, String originIdColumn, String oldOriginId, String newOriginId) {
        // 值中的单引号需转义
        String updateSql = "UPDATE "
                + tableName
                + " SET "
                + originIdColumn
                + " = '"
                + String.valueOf(newOriginId).replace("'", "''")
                + "' WHERE "
                + originIdColumn
                + " = '"
                + String.valueOf(oldOriginId).replace("'", "''") + "'";
        Logger.debug(tag, "getUpdateSQL() | sql = " + updateSql);
        return updateSql;
    }

    /**
     * The default passes the id through stripPrefix and then addStPrefix; the cursor is passed so
     * an override can use other columns of the row.
     */
    protected String convertOriginId(String oldOriginId, Cursor cursor) {
        return IdPrefixUtils.addStPrefix(IdPrefixUtils.stripPrefix(oldOriginId));
    }

    protected String getOriginIdColumn() {
        return "ORIGIN_ID";
    }
}
