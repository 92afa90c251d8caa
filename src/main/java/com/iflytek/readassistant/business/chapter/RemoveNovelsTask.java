/*
 * Runnable that deleteNovels posts to EventBus2 with a copy of the removed list. When it runs, it
 * casts each element to NovelItem and deletes that novel's cache folder, one after another in list
 * order.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.readassistant.business.content.describe.NovelFileUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;

import java.util.ArrayList;

/**
 * 删除多本小说缓存文件任务
 */
final class RemoveNovelsTask implements Runnable {

    /**
     * 小说列表控制器
     */
    private final NovelListController controller;

    /**
     * 小说列表
     */
    private final ArrayList novels;

    RemoveNovelsTask(NovelListController controller, ArrayList novels) {
        this.controller = controller;
        this.novels = novels;
    }

    @Override
    public final void run() {
        for (Object obj : novels) {
            NovelItem novelItem = (NovelItem)obj;
            NovelFileUtils.deleteNovelDir(novelItem);
        }
    }
}
