/*
 * Callback passed to the database init in loadNovels; when loading completes, it posts the
 * list-changed event with the init-finished flag set, so listeners can tell the first load apart
 * from later edits.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.query.DataCallback;

/**
 * 小说列表初始化回调
 */
final class NovelListInitCallback implements DataCallback<NovelItem> {

    /**
     * 小说列表控制器
     */
    private final NovelListController controller;

    NovelListInitCallback(NovelListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete() {
        // 通知更新列表
        Logger.debug("NovelListController", "onInitFinish");
        NovelListController.postListChanged(true);
    }
}
