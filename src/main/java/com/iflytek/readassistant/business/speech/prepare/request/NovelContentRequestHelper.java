/*
 * Queues the chapters of ArticleReadable items that are not yet playable and hands them to a
 * ContentParseDispatcher in one batch. addPara wraps each readable's novel and chapter into a new
 * ChapterParseItem, and containsPara looks for a queued chapter with the same URL. loadParas sends
 * the queue with a NovelRequestCallback and then clears it.
 */
package com.iflytek.readassistant.business.speech.prepare.request;

import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.content.parse.ChapterParseItem;
import com.iflytek.readassistant.business.content.parse.ContentParseDispatcher;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.speech.paras.source.ParaSource;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量请求正文
 */
public final class NovelContentRequestHelper implements ParaSource<ChapterParseItem> {
    // 准备等待内容的分片列表
    private ArrayList<ChapterParseItem> pendingChapters = new ArrayList<>();

    /**
     * Created on the first loadParas call and reused for later batches.
     */
    private ContentParseDispatcher fetcher;

    /**
     * 把未准备内容的ArticleReadable对象添加到内容准备列表中
     *
     * @param absReadable      可合成对象
     */
    @Override
    public final void addPara(Readable absReadable) {
        // Only readables with both a novel and a chapter are queued. Each call creates a new parse
        // item and no duplicate check is made.
        if (absReadable instanceof ArticleReadable && !absReadable.isPlayable()) {
            ArticleReadable articleReadable = (ArticleReadable) absReadable;
            NovelItem novelItem = articleReadable.getDocument();
            ChapterInfo chapterInfo = articleReadable.getArticle();
            if (novelItem != null && chapterInfo != null) {
                ChapterParseItem chapterParseItem = new ChapterParseItem(novelItem, chapterInfo);
                pendingChapters.add(chapterParseItem);
            }
        }
    }

    /**
     * 判断是否有等待的ID
     */
    @Override
    public final boolean hasPendingIds() {
        // True from the first queued chapter until loadParas clears the list.
        return !CollectionUtils.isEmpty(pendingChapters);
    }

    @Override
    public final boolean containsPara(final Readable absReadable) {
        if (absReadable instanceof ArticleReadable) {
            ArticleReadable articleReadable = (ArticleReadable) absReadable;
            NovelItem novelItem = articleReadable.getDocument();
            ChapterInfo chapterInfo = articleReadable.getArticle();
            if (novelItem != null && chapterInfo != null) {
                // 遍历内容等待队列，判断是否已经在队列中
                for (ChapterParseItem chapterParseItem : pendingChapters) {
                    // Chapters are compared by URL alone. A readable missing its novel or its
                    // chapter is never reported as contained.
                    if (StringUtils.equals(chapterParseItem.getChapterInfo().getUrl(), chapterInfo.getUrl())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 准备加载内容
     */
    @Override
    public final void loadParas(ResultListener<List<ChapterParseItem>> listener) {
        // 准备加载数据
        if (fetcher == null) {
            fetcher = new ContentParseDispatcher();
        }
        Logger.d("NovelContentRequestHelper", "sendRequest()| parse content param= "  + pendingChapters);
        // The queue is cleared right after this call so the next batch starts empty.
        fetcher.parseContent2(pendingChapters, new NovelRequestCallback(this, listener));

        // 清理等待列表
        pendingChapters.clear();
    }
}
