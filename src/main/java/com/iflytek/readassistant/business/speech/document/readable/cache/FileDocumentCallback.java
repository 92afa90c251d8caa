/*
 * Receives the result of ChapterAnalyzer.startAnalysis when PlayListCacheManager restores a
 * file-document play list. When analysis succeeds, it converts the analyzed chapters into chapter
 * readables and appends them to the manager's playList. It then asks the manager to send the list
 * to the broadcast controller. It works directly on the manager's package-private fields.
 */
package com.iflytek.readassistant.business.speech.document.readable.cache;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.book.source.ActionCallback;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.speech.document.readable.DocumentInfoConvertHelper;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * FILE Document章节解析完成的回调
 */
final class FileDocumentCallback implements ActionCallback {

    final PlayListCacheManager cacheManager;
    final NovelItem novel;
    final ChapterAnalyzer fetcher;


    FileDocumentCallback(PlayListCacheManager cacheManager, NovelItem novel, ChapterAnalyzer fetcher) {
        this.cacheManager = cacheManager;
        this.novel = novel;
        this.fetcher = fetcher;
    }
    /**
     *
     * 开始解析时将当前朗读位置重置为0
     */
    @Override
    public final void onStart() {
        // When this runs, any index restored earlier from settings is replaced, so the broadcast
        // that follows starts from the first chapter.
        this.cacheManager.latestReadableIndex = 0;
    }

    @Override
    public final void onSuccess() {
        List<Readable> readableList = DocumentInfoConvertHelper.toReadables(this.novel, this.fetcher);
        if (readableList != null) {
            Logger.debug(PlayListCacheManager.TAG, "init() readableList size = " + readableList.size());
            // Appends rather than replaces; schedulePlayListBroadcast then clamps the index to the
            // list size and posts the broadcast.
            this.cacheManager.playList.addAll(readableList);
            this.cacheManager.schedulePlayListBroadcast();
        } else {
            Logger.debug(PlayListCacheManager.TAG, "init() readableList is empty");
        }

    }

    @Override
    public final void onFailure() {
    }
}
