/*
 * Presents a NovelItem as a book data source. The name and description are the item's title and
 * cover URL as stored. The chapter list comes from ChapterCache by novel id, or else from the
 * chapter-list file for the item's current source site. Chapter text comes from a content file
 * looked up under the source site from NovelUtils.createDefaultPlaylistItem(), and is null when
 * that file is missing.
 */
package com.iflytek.readassistant.business.content.extractor;

import com.iflytek.readassistant.business.chapter.ChapterCache;
import com.iflytek.readassistant.business.book.source.BookDataSource;
import com.iflytek.readassistant.business.content.describe.NovelFileUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;

import java.util.List;

/**
 * 用于处理模型对象的内容提取类
 */
public final class ModelContentExtractor implements BookDataSource {
    private NovelItem novelItem;

    public ModelContentExtractor(NovelItem novelItem) {
        // Replacing null with an empty NovelItem lets every getter below call novelItem without a
        // null check.
        this.novelItem = novelItem == null ? new NovelItem() : novelItem;
    }

    @Override
    public final String getName() {
        return novelItem.getTitle();
    }

    @Override
    public final List<ChapterInfo> getItems() {
        List<ChapterInfo> result = ChapterCache.getCachedChapters(novelItem.getNovelId());
        // Only a null cache result falls through to the file, so a cached empty list is returned
        // as it is. With no cache and no file, the result is null.
        if (null == result) {
            NovelSourceSite sourceSite = novelItem.getCurrentSourceSite();
            if (NovelFileUtils.hasNovelChapterFile(novelItem, sourceSite)) {
                result = NovelFileUtils.readNovelChapterList2(novelItem, sourceSite);
            }
        }
        return result;
    }

    @Override
    public final String getDescription() {
        return novelItem.getCoverUrl();
    }

    @Override
    public final String getNameOf(ChapterInfo info) {
        NovelSourceSite playlistItem = NovelUtils.createDefaultPlaylistItem();
        if (NovelFileUtils.hasChapterContentFile(novelItem, playlistItem, info)) {
            return NovelFileUtils.readNovelChapterContent2(novelItem, playlistItem, info);
        }
        return null;
    }
}
