/*
 * Walks an array of novel items on a background thread and, for each item whose local file exists,
 * reads a name and a description through an extractor chosen by the file path. A changed,
 * non-empty name replaces the item's title, and a changed, non-empty description replaces its
 * cover URL field. The item is passed to the novel list controller only when at least one of the
 * two changed, so unchanged items cause no update.
 */
package com.iflytek.readassistant.business.content.describe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.content.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.business.book.source.BookDataSource;
import com.iflytek.readassistant.business.data.content.NovelItem;

/**
 * 描述的生成工具，他能抽取小说的描述
 */
final class DescriptionTask implements Runnable {

    /**
     * 用于抽取描述的项
     */
    final NovelItem[] items;

    /**
     * Stores the caller's array reference without copying it, and items are changed in place on
     * the worker thread.
     */
    DescriptionTask(NovelItem[] items) {
        this.items = items;
    }

    @Override
    public final void run() {
        String title;
        String description;
        BookDataSource dataSource;

        // 逐个抽取标题
        for (NovelItem item : items) {
            // Null entries are skipped so a sparse array does not stop the loop.
            if (item == null) {
                continue;
            }

            // Reset for each item so one item's change never triggers an update for the next.
            boolean hasUpdate = false;
            String filePath = item.getFilePath();

            // 如果文件存在
            if (FileCacheUtils.isFileExists(filePath)) {

                // The extractor is chosen from the file path, and its name and description feed
                // the two comparisons below.
                dataSource = ContentExtractorFactory.createExtractor(filePath);
                // 提取文章标题
                title = dataSource.getName();
                Logger.debug("FileDescriptionHelper", "extractDesc()| title= " + title);

                // 如果标题有效，则更新到小说项中
                if (!CommonUtils.isCharSequenceEmpty(title) && !title.equals(item.getTitle())) {
                    item.setTitle(title);
                    hasUpdate = true;
                    Logger
                            .debug(
                                    "FileDescriptionHelper",
                                    "extractDocumentTitle()| update title to = "
                                            + title);
                }

                // 提取文章描述文字
                description = dataSource.getDescription();
                Logger.debug("FileDescriptionHelper", "extractDesc()| coverUrl= " + description);

                // 如果描述文字有效
                if (!CommonUtils.isCharSequenceEmpty(description)
                        && !description.equals(item.getCoverUrl())) {
                    // The description is written into the cover URL field, and an equal string
                    // leaves hasUpdate as it was.
                    item.setCoverUrl(description);
                    hasUpdate = true;
                }

                // 如果经过了内容更新，则更新到小说数据管理中
                if (hasUpdate) {
                    // One controller update per item, made after both fields are settled, even
                    // when both changed.
                    NovelListController.getInstance().updateNovel(item);
                }
            }
        }
    }
}
