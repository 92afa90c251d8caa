/*
 * Caches NovelItem records in memory over the helper that DbHelperFactory.getPlaylistHelper
 * returns, and treats a String key as matching an item whose novel id equals it.
 */
package com.iflytek.readassistant.business.data.cache.document;

import android.content.Context;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.cache.CacheDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.db.ColumnCardListDbInfo;

public final class ColumnCacheDbHelper extends CacheDbHelper<String, NovelItem, ColumnCardListDbInfo>{

    public ColumnCacheDbHelper(Context ctxt) {
        super(ctxt, DbHelperFactory.getPlaylistHelper(ctxt));
    }

    @Override
    protected boolean matches(NovelItem data, String novelId) {
        // A null item never matches. This class is not among those checked in logListOperation, so
        // null items in its lists are not reported.
        if (data == null) {
            return false;
        }
        return StringUtils.isEqual(data.getNovelId(), novelId);
    }
    
}
