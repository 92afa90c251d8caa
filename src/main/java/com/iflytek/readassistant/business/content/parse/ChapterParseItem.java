/*
 * Pairs a novel and one of its chapters with the body text found for that chapter. The text starts
 * as null and is filled in later through the setter.
 */
package com.iflytek.readassistant.business.content.parse;

import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

/**
 * <p>描述需要解析的章节项，和{@link ChapterInfo}的区别在于
 * 该类的目标是返回章节的正文内容
 */
public final class ChapterParseItem {

    /**
     * 该章节所属的小说
     */
    private NovelItem novelItem;
    /**
     * The chapter whose text is wanted; like the novel, it is fixed at construction and has no
     * setter.
     */
    private ChapterInfo chapterInfo;
    /**
     * Null until a parser stores the chapter text through setContent.
     */
    private String content;

    /**
     * @param novelItem   正在解析内容的小说
     * @param chapterInfo 需要解析的章节
     */
    public ChapterParseItem(
            NovelItem novelItem,
            ChapterInfo chapterInfo) {
        this.novelItem = novelItem;
        this.chapterInfo = chapterInfo;
    }

    /**
     * @return 该章节所属的小说
     */
    public final NovelItem getNovelItem() {
        return novelItem;
    }

    public final ChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    /**
     * @return 章节正文内容
     */
    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints the novel id, chapter name and URL, and the length of the content instead of the
     * text, using 0 for null content so log lines stay short. Null novel or chapter fields print
     * as null.
     */
    @Override
    public final String toString() {
        return "NovelChapterParseItem{" +
                "novelItemId=" + (novelItem != null ? novelItem.getNovelId() : null) +
                ", chapterInfoName=" + (chapterInfo != null ? chapterInfo.getChapterName() : null) +
                ", chapterInfoUrl=" + (chapterInfo != null ? chapterInfo.getUrl() : null) +
                ", content.size='" + (content != null ? content.length() : 0) + '\'' +
                '}';
    }
}
