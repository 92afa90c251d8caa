/*
 * Gives read-through, write-behind access to three fields of stored metadata records: progress,
 * the edit-favorite flag and content. Each getter checks its in-memory ContentCache first, falls
 * back to metaDataDao and caches whatever the record holds. Each setter updates the cache at once
 * and posts an updater Runnable to one background HandlerThread, which runs the writes in the
 * order they were posted. Because the cache is written before the database, a read made right
 * after a set sees the new value even before the background write has run.
 */
package com.iflytek.readassistant.business.data.metadata;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.contentlist.store.ContentCache;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.MetaDataDbHelper;

/**
 * 元数据的更新管理器：用于更新元数据的各种属性项
 */
public class MetaDataUpdateHelper{

    /**
     * 生成单例模式;
     */
    private static MetaDataUpdateHelper instance = null;

    /**
     * Bound to the looper of the dedicated update thread, so every posted updater runs serially,
     * off the caller's thread.
     */
    private final Handler handler;

    private MetaDataUpdateHelper() {
        HandlerThread updateThread = new HandlerThread("MetaDataUpdateHelper");
        // Priority 2 is below Thread.NORM_PRIORITY (5), so database writes yield to
        // normal-priority work.
        updateThread.setPriority(2);
        updateThread.start();
        this.handler = new Handler(updateThread.getLooper());
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each building a thread and handler.
     */
    public static final MetaDataUpdateHelper getInstance() {
        if (instance == null) {
            synchronized(MetaDataUpdateHelper.class) {
                if (instance == null) {
                    instance = new MetaDataUpdateHelper();
                }
            }
        }
        return instance;
    }

    private ContentCache<String, Double> doubleCache = new ContentCache<>();
    private ContentCache<String, String> contentCache = new ContentCache<>();
    private ContentCache<String, Boolean> booleanCache = new ContentCache<>();

    MetaDataDbHelper metaDataDao = DbHelperFactory
            .getCardHelper(ReadAssistantApp.getAppContext());

    // 获取进度信息
    public final double getDouble(String originKey) {
        // 优先到内存中获取
        Double value = this.doubleCache.get(originKey);
        // Returns 0.0 when neither the cache nor the database has a value for the key.
        double result = 0.0D;
        if (value != null) {
            result = value.doubleValue();
        } else {  // 到底层数据库中获取
            MetaData metaData = (MetaData) this.metaDataDao.getByKey(originKey);
            if (metaData != null) {
                value = metaData.getProgress();
                // 顺便存到内存中
                this.doubleCache.put(originKey, value);
            }

            if (value != null) {
                result = value.doubleValue();
            }
        }

        return result;
    }

    // 设置进度信息
    public final void setDouble(String originKey, double progress) {
        this.doubleCache.put(originKey, Double.valueOf(progress));
        this.handler.post(new MetaDataDoubleUpdater(this, originKey, progress));
    }

    // 检查是否已设置
    public final boolean getBoolean(String originKey) {
        // 优先到内存中获取
        Boolean value = this.booleanCache.get(originKey);
        // Defaults to false when the key has no cached value and no stored record.
        boolean result = false;
        if (value != null) {
            result = value.booleanValue();
        } else {  // 到底层数据库中获取
            MetaData metaData = (MetaData) this.metaDataDao.getByKey(originKey);
            if (metaData != null) {
                value = metaData.isEditFavorite();
                // 顺便存到内存中
                this.booleanCache.put(originKey, value);
            }

            if (value != null) {
                result = value.booleanValue();
            }
        }

        return result;
    }

    // 将状态位标记为 true
    public final void markBoolean(String originKey) {
        // Only ever sets true; nothing in this class clears the flag.
        this.booleanCache.put(originKey, true);
        this.handler.post(new MetaDataBooleanUpdater(this, originKey));
    }

    // 获取正文
    public final String getContent2(String originKey) {
        Logger.debug("MetaDataUpdateHelper", "getContent()| originId= " + originKey);
        String value = contentCache.get(originKey);
        // An empty cached string counts as a miss, so empty content is read from the database
        // again on each call.
        if (StringUtils.isCharSequenceEmpty((CharSequence) value)) {
            MetaData metaData = (MetaData) metaDataDao.getByKey(originKey);
            if (metaData != null) {
                value = metaData.getContent();
                contentCache.put(originKey, value);
            }
        }
        // Can return null when the key is neither cached nor stored.
        return value;
    }

    // 设置本文
    public final void setContent(String originKey, String content) {
        this.contentCache.put(originKey, content);
        this.handler.post(new MetaDataContentUpdater(this, originKey, content));
    }
}
