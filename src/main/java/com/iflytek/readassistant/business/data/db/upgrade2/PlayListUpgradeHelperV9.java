/*
 * Rewrites the origin ids of rows in the "play_list" table through the shared
 * OriginIdUpgradeHelper, supplying its tag, the table name, the old id from column 0 and a new id
 * from convertOriginId; needsMetaDataUpdate returns true.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;

/**
 * 播放列表表源id升级类
 */
public final class PlayListUpgradeHelperV9 extends OriginIdUpgradeHelper {

    @Override
    protected final String getTag() {
        return "PlayListUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "play_list";
    }

    @Override
    protected final boolean needsMetaDataUpdate() {
        return true;
    }

    @Override
    protected final String getOriginId(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected final String convertOriginId(String olfId, Cursor cursor) {
        // Column 1 holds the article source code: rows whose code is column's are treated as
        // audio, and every other row as a TTS article.
        String articleType = cursor.getString(1);

        String newId;
        if (ArticleSource.column.getCode().equals(articleType)) {
            // 音频
            Logger.debug("PlayListUpgradeHelperV9", "extractData() | audio article");
            String originId = IdPrefixUtils.stripPrefix(olfId);
            // For example, a stripped id "123" becomes "sa_123"; an empty stripped id gives null
            // instead of a bare "sa_".
            if (CommonUtils.isCharSequenceEmpty(originId)) {
                newId = null;
            } else {
                newId = "sa_" + originId;
            }
        } else {
            // 朗读文章
            Logger.debug("PlayListUpgradeHelperV9", "extractData() | tts article");
            // TTS ids are stripped of any prefix and re-prefixed through addStPrefix, with no
            // empty check at this point.
            newId = IdPrefixUtils.addStPrefix(IdPrefixUtils.stripPrefix(olfId));
        }

        return newId;
    }

}
