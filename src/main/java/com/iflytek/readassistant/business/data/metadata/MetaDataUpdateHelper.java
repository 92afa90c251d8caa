package com.iflytek.readassistant.business.data.metadata;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.contentlist.cache.MemoryCache;
import com.iflytek.readassistant.business.data.content.ArticleInfo2;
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

    private final Handler handler;

    /**
     * Creates the single background thread that runs every database write, so writes are applied
     * one at a time in the order they were posted.
     */
    private MetaDataUpdateHelper() {
        HandlerThread updateThread = new HandlerThread("MetaDataUpdateHelper");
        // Java thread priority 2, below the normal 5, keeps the writes behind UI work.
        updateThread.setPriority(2);
        updateThread.start();
        this.handler = new Handler(updateThread.getLooper());
    }

    /**
     * Lazily creates the one shared instance; the inner null check stops two racing callers from
     * each building a helper and a thread.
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

    /**
     * Caches keyed by origin key. Setters update them at once, before the database write runs, so
     * reads see the new value right away.
     */
    private MemoryCache<String, Double> doubleCache = new MemoryCache<>();
    private MemoryCache<String, String> contentCache = new MemoryCache<>();
    private MemoryCache<String, Boolean> booleanCache = new MemoryCache<>();

    /**
     * Package-private so the updater tasks can reach it from the background thread.
     */
    MetaDataDbHelper metaDataDao = DbHelperFactory
            .getCardHelper(ReadAssistantApp.getAppContext());

    // 获取进度信息
    public final double getProgress(String originKey) {
        // 优先到内存中获取
        Double value = this.doubleCache.get(originKey);
        double result = 0.0D;
        if (value != null) {
            result = value.doubleValue();
        } else {  // 到底层数据库中获取
            ArticleInfo2 metaData = (ArticleInfo2) this.metaDataDao.getByKey(originKey);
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
    public final void setProgress(String originKey, double progress) {
        this.doubleCache.put(originKey, Double.valueOf(progress));
        this.handler.post(new MetaDataDoubleUpdater(this, originKey, progress));
    }

    // 检查是否已设置
    public final boolean isEditFavorite(String originKey) {
        // 优先到内存中获取
        Boolean value = this.booleanCache.get(originKey);
        boolean result = false;
        if (value != null) {
            result = value.booleanValue();
        } else {  // 到底层数据库中获取
            ArticleInfo2 metaData = (ArticleInfo2) this.metaDataDao.getByKey(originKey);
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
    public final void markEditFavorite(String originKey) {
        this.booleanCache.put(originKey, true);
        this.handler.post(new MetaDataBooleanUpdater(this, originKey));
    }

    // 获取正文
    public final String getContent2(String originKey) {
        Logger.debug("MetaDataUpdateHelper", "getContent()| originId= " + originKey);
        String value = contentCache.get(originKey);
        if (StringUtils.isCharSequenceEmpty((CharSequence) value)) {
            ArticleInfo2 metaData = (ArticleInfo2) metaDataDao.getByKey(originKey);
            if (metaData != null) {
                value = metaData.getContent();
                contentCache.put(originKey, value);
            }
        }
        return value;
    }

    // 设置本文
    public final void setContent(String originKey, String content) {
        this.contentCache.put(originKey, content);
        this.handler.post(new MetaDataContentUpdater(this, originKey, content));
    }
}
