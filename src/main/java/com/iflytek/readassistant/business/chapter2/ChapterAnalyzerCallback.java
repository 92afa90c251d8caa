/*
 * One-shot listener that links a NovelChapterListManager request back to the ActionCallback given
 * to ChapterAnalyzer.startAnalysis. Events for other novels are ignored by comparing novel ids.
 * After a matching success or error it unregisters itself from the manager.
 */
package com.iflytek.readassistant.business.chapter2;

import com.iflytek.readassistant.business.chapter.ChapterListListener;
import com.iflytek.readassistant.business.chapter.NovelChapterListManager;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.book.source.ActionCallback;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.util.List;

final class ChapterAnalyzerCallback
        implements ChapterListListener {
    final ChapterAnalyzer carrier;

    final ActionCallback listener;

    final NovelChapterListManager analysisScheduler;

    ChapterAnalyzerCallback(
                                                ChapterAnalyzer carrier,
                                                ActionCallback listener,
                                                NovelChapterListManager analysisScheduler) {
        this.carrier = carrier;
        this.listener = listener;
        this.analysisScheduler = analysisScheduler;
    }

    @Override
    public final void onChaptersLoaded(NovelItem info, List<ChapterInfo> chapterInfoList) {
        if (info == null || carrier.documentInfo == null
                || !info.getNovelId().equals(carrier.documentInfo.getNovelId()))
            return;
        NovelListController.getInstance()
                .clearUpdateFlag(info);
        // The chapterInfoList argument is not used here; for an online_public item loadChapters
        // fetches the list again from NovelChapterListManager.
        carrier.loadChapters(carrier.documentInfo);
        if (listener != null) {
            listener.onSuccess();
        }

        // Removed only after the caller has been told, so later matching events from the manager
        // no longer reach this callback.
        analysisScheduler.removeListener(this);
    }

    @Override
    public final void onError(NovelItem info, String errorCode, String errorMessage) {
        if (info == null || carrier.documentInfo == null
                || !info.getNovelId().equals(carrier.documentInfo.getNovelId()))
            return;

        if (listener != null) {
            listener.onFailure();
        }

        analysisScheduler.removeListener(this);
    }
}
