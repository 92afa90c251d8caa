/*
 * Holds an in-memory chapter list per book, keyed by book id, through weak references, so the
 * garbage collector may reclaim a list once no caller holds it. cacheChapters stores a list, and
 * getCachedChapters returns it, or null when the id was never stored or the list was already
 * collected.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 书籍章节信息缓存
 */

public final class ChapterCache {
    /**
     * 书籍章节信息缓存，key: 书籍id
     */
    private static HashMap<String, WeakReference<List<ChapterInfo>>> cache = new HashMap<String,
            WeakReference<List<ChapterInfo>>>();

    /**
     * 缓存章节列表
     *
     * @param novelId  书籍id
     * @param chapters 章节列表
     */
    public static void cacheChapters(String novelId, List<ChapterInfo> chapters) {
        if (StringUtils.isEmpty(novelId) || CollectionUtils.isEmpty(chapters)) {
            return;
        }

        // A later call for the same id replaces the earlier reference, and empty ids or lists are
        // never stored.
        cache.put(novelId, new WeakReference<List<ChapterInfo>>(chapters));
    }

    /**
     * 获取缓存的章节列表
     *
     * @param novelId 书籍id
     * @return 已缓存的章节列表
     */
    public static List<ChapterInfo> getCachedChapters(String novelId) {
        if (StringUtils.isEmpty(novelId)) {
            return null;
        }

        WeakReference<List<ChapterInfo>> ref = cache.get(novelId);
        return ref == null ? null : ref.get();
    }
}
