/*
 * Hands a non-empty batch of novel items to the default background executor, where a description
 * task fills in titles and descriptions from their local files.
 */
package com.iflytek.readassistant.business.content.describe;

import com.iflytek.common.lib.thread.TaskExecutors;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;

/**
 * [文档辅助工具]
 * 他能提供本地文档标题等辅助信息
 */
public final class FileDescriptionHelper {

    /**
     * 在后台提取本地文档的标题等描述信息，并更新到小说项中
     *
     * @param items 被提取的项
     */
    public static void extractDescriptions(NovelItem... items) {
        // A null or empty argument starts no task.
        if (!CommonUtils.isArrayEmpty(items)) {
            TaskExecutors.DEFAULT
                    .execute(new DescriptionTask(items));
        }
    }
}
