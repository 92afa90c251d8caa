/*
 * Prepares novel chapter text for ArticleReadable items. It supplies a NovelContentRequestHelper
 * that batches chapters for parsing, matches each parsed ChapterParseItem to a readable by chapter
 * URL, and copies the parsed text into that readable's chapter. Unlike the article and listen-list
 * preparers, it sets the text only on the in-memory ChapterInfo and makes no metadata update.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.content.parse.ChapterParseItem;
import com.iflytek.readassistant.business.speech.prepare2.AbstractDataPreparer;
import com.iflytek.readassistant.business.speech.paras.source.ParaSource;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.request.NovelContentRequestHelper;

/**
 * 小说章节内容准备辅助类
 */
public final class NovelChapterContentPrepareHelper extends AbstractDataPreparer {

    @Override
    protected final String getLogTag() {
        return "NovelChapterContentPrepareHelper";
    }

    @Override
    protected final ParaSource<ChapterParseItem> createCache() {
        return new NovelContentRequestHelper();
    }

    /**
     * 判断Readable对象是否与数据对应
     */
    @Override
    protected final boolean isReadableMatch(final Readable absReadable, final Object data) {
        boolean isMatch = false;

        ChapterParseItem parseItem = (ChapterParseItem) data;
        // The chapter URL used for matching comes from the chapter info, so an item without one
        // cannot be matched.
        if (parseItem == null || parseItem.getChapterInfo() == null) {
            Logger.d("NovelChapterContentPrepareHelper", "isReadableMatch()| article info is null");
            return false;
        }

        // The match key is the chapter URL, the same key NovelContentRequestHelper.containsPara
        // uses to find a queued chapter.
        if (absReadable instanceof ArticleReadable) {
            ArticleReadable articleReadable = (ArticleReadable) absReadable;
            if (articleReadable.getArticle() != null)
                isMatch = StringUtils.equals(articleReadable.getArticle().getUrl(), parseItem.getChapterInfo().getUrl());
        }

        return isMatch;
    }

    /**
     * 将内容设置到ReadableItem中
     */
    @Override
    protected final void writeContent(final Readable absReadable, final Object data) {
        ChapterParseItem parseItem = (ChapterParseItem) data;
        Logger.d("NovelChapterContentPrepareHelper", "writeContentToReadable()| absReadable= " + absReadable
                + " parseItem= " + parseItem);
        // Content is written only for an ArticleReadable and a parse item that carries a novel
        // item.
        if (absReadable instanceof ArticleReadable && parseItem != null && parseItem.getNovelItem() != null) {
            ((ArticleReadable) absReadable).getArticle().setContent(parseItem.getContent());
        }
    }

}
