/*
 * Background job behind ChapterAnalyzer.startAnalysis for local documents. It builds descriptions,
 * stores the source's chapter items on the novel and saves it, copies them into the analyzer, then
 * posts NotifyListenersTask to the main thread.
 */
package com.iflytek.readassistant.business.chapter2;

import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.content.describe.FileDescriptionHelper;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.util.List;

final class AnalysisTask implements Runnable {
    final ChapterAnalyzer carrier;

    AnalysisTask(ChapterAnalyzer carrier) {
        this.carrier = carrier;
    }

    @Override
    public final void run() {
        // extract description first
        FileDescriptionHelper.extractDescriptions(carrier.documentInfo);

        List<ChapterInfo> list = carrier.chapterSource.getItems();

        // Must come before loadChapters, which for non-online sources reads the item's own chapter
        // list.
        carrier.documentInfo.setChapterList(list);

        NovelItem info = carrier.documentInfo;

        NovelListController.getInstance()
                .updateNovel(info);

        carrier.loadChapters(carrier.documentInfo);

        MainHandler.getMainHandler()
                .post(new NotifyListenersTask(carrier));
    }
}
