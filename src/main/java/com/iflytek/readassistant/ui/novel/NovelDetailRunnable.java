/*
 * Runnable that requests the chapter list for the activity's novel, reading the novel field when
 * it runs rather than when it is built.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.business.chapter.NovelChapterListManager;

final class NovelDetailRunnable implements Runnable {
    final NovelDetailActivity activity;

    NovelDetailRunnable(NovelDetailActivity novelDetailActivity) {
        activity = novelDetailActivity;
    }

    @Override
    public final void run() {
        NovelChapterListManager.getInstance().requestChapterList(activity.novel);
    }
}
