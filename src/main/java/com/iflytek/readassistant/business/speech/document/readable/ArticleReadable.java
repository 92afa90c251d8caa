/*
 * Wraps one chapter of a novel as a readable item for speech playback. Chapter text and the
 * chapter list come from the ChapterAnalyzer given to setFetcher, so setArticle and setFetcher
 * must be called before getProgress, getSubtitle, getContent or setProgress. Reading progress is
 * not kept in this object: it lives on the shared NovelItem as a BroadcastProgressInfo holding the
 * current chapter index and the offset within that chapter. setProgress writes it there and saves
 * the novel through NovelListController.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.content.describe.NovelFileUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;

/**
 * 小说类文档朗读一章
 */
public final class ArticleReadable extends Readable {

    /**
     * The same NovelItem instance is shared by every chapter readable built from one novel, so
     * progress written by one chapter is what the others compare against.
     */
    private NovelItem document;
    private ChapterInfo article;
    private ChapterAnalyzer fetcher;

    public ArticleReadable(NovelItem document) {
        this.document = document;
    }

    public final void setArticle(ChapterInfo article) {
        this.article = article;
    }

    public final void setFetcher(ChapterAnalyzer fetcher) {
        this.fetcher = fetcher;
    }

    public final NovelItem getDocument() {
        return document;
    }

    public final ChapterInfo getArticle() {
        return article;
    }

    /**
     *
     * 计算文章阅读进度 已读章： 1  未读章：0
     * @return
     */
    @Override
    public final double getProgress() {
        double percent;
        BroadcastProgressInfo progressInfo = document.getBroadcastProgressInfo();
        if (progressInfo != null) {
            int curIndex = progressInfo.getCurrentPageIndex();
            // The chapter's position comes from indexOf on the analyzer's list, which matches by
            // ChapterInfo.equals; a chapter not in the list gives -1 and so counts as already read
            // whenever the stored index is zero or more.
            int index = fetcher.getChapters().indexOf(article);
            if (index < curIndex) {
                percent = 1.0;
            } else if (index > curIndex) {
                percent = 0;
            } else {
                // The stored chapter is partly read: for example, offset 300 in a chapter of
                // length 1200 gives 0.25.
                percent = 1.0 * progressInfo.getOffsetInPage() / progressInfo.getCurrentPageLength();
            }
        } else {
            percent = 0;
        }
        return percent;
    }

    /**
     * 获取文档标题
     * @return
     */
    @Override
    public final String getTitle() {
        return document.getTitle();
    }

    @Override
    public final String getSubtitle() {
        return article.getChapterName();
    }

    /**
     * 获取章节文章内容
     * @return
     */
    @Override
    public final String getContent() {
        return fetcher.getChapterText(article);
    }

    /**
     * 设置阅读进度
     * @param offset 文章读取的偏移量
     * @param percent 每页文章的总长度
     */
    @Override
    public final void setProgress(int offset, int percent) {
        // A new progress object replaces any earlier one, so the total count and index are
        // recomputed on every call.
        BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
        progressInfo.setCurrentPageLength(percent);
        progressInfo.setOffsetInPage(offset);
        int totalChapterSize = fetcher.getChapterCount();
        // For online_public novels the chapter count reported by the server info takes precedence
        // over the analyzer's count, but only when the conversion returns non-null.
        if (document.getSource() == StorageType.online_public) {
            ServerNovelInfo novelItem = NovelUtils.toNovelInfo(document);
            if (novelItem != null) {
                totalChapterSize = novelItem.getChapterNum();
            }
        }
        progressInfo.setTotalPageCount(totalChapterSize);
        // The chapter's position in the analyzer's list is stored as the page index that
        // getProgress and DocumentInfoConvertHelper.getReadableIndex read back.
        progressInfo.setCurrentPageIndex(fetcher.getChapters().indexOf(article));
        document.setBroadcastProgressInfo(progressInfo);
        NovelListController.getInstance().updateNovel(document);
    }

    @Override
    public final boolean isPlayable() {
        boolean isPlayable = false;
        // A null document or chapter is never playable. online_public chapters are playable only
        // once their content file exists for the default source site, plain online chapters never
        // are, and every other source is.
        if (document != null && article != null) {
            StorageType type = document.getSource();
            if (StorageType.online_public == type) {
                NovelSourceSite source = NovelUtils.createDefaultPlaylistItem();
                isPlayable = NovelFileUtils.hasChapterContentFile(document, source, article);
            } else if (StorageType.online != type) {
                isPlayable = true;
            }
        }

        return isPlayable;
    }

    @Override
    public final PlayListItem getItem() {

        // Chapters have no PlayListItem, so PlayListCacheManager does not write them to the
        // play-list store on progress updates.
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ArticleReadable) {
            ArticleReadable readable = (ArticleReadable) o;
            // Two chapter readables are equal when they have the same novel id and equal chapters,
            // even if they hold different NovelItem objects.
            return document.getNovelId().equals(readable.document.getNovelId()) && article.equals(readable.article);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = document != null ? document.hashCode() : 0;
        result = 31 * result + (article != null ? article.hashCode() : 0);
        return result;
    }
}
