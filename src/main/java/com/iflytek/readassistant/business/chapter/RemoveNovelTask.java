/*
 * Runnable that deleteNovel posts to EventBus2; when it runs, it deletes the cache folder of the
 * single novel given at construction, through NovelFileUtils.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.readassistant.business.content.describe.NovelFileUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;

/**
 * 删除单本小说缓存文件任务
 */
final class RemoveNovelTask implements Runnable {

    /**
     * 小说列表控制器
     */
    private final NovelListController controller;

    /**
     * 小说
     */
    private final NovelItem novel;

    RemoveNovelTask(NovelListController controller, NovelItem novel) {
        this.controller = controller;
        this.novel = novel;
    }

    @Override
    public final void run() {
        NovelFileUtils.deleteNovelDir(this.novel);
    }
}
