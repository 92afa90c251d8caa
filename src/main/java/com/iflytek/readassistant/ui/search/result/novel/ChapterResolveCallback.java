/*
 * Receives the outcome of a chapter analysis started from a clicked novel and turns it into
 * playback. Both outcomes dismiss the loading dialog first, then check the adapter's cancelled
 * flag, which ChapterLoadCancelListener sets, so a load the user backed out of shows nothing. On
 * success the novel is converted into documents, the broadcast controller plays them from the
 * returned index, and then the broadcast page is opened. An empty document list or a failure shows
 * a toast instead.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.book.source.ActionCallback;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.ui.document.ArticleEditWaitDialog;
import com.iflytek.readassistant.ui.document.handler.ParseResult;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

final class ChapterResolveCallback implements ActionCallback{
    ChapterResolveCallback(LocalNovelSearchAdapter adapt, ArticleEditWaitDialog diagBox,
                           NovelItem item, ChapterAnalyzer loader) {
        adapter = adapt;
        loadingDialog = diagBox;
        novelItem = item;
        chapterLoader = loader;
    }

    final LocalNovelSearchAdapter adapter;
    final ArticleEditWaitDialog loadingDialog;
    final NovelItem novelItem;
    final ChapterAnalyzer chapterLoader;

    @Override
    public final void onStart() {
        // The item click handler has already shown this same dialog before starting the analysis,
        // so this call shows it a second time.
        loadingDialog.show();
    }

    @Override
    public final void onSuccess() {
        loadingDialog.dismiss();

        if (adapter.cancelled) {
            Logger.d("LocalNovelsSearchAdapter", "onChapterResolved()| is canceled");
            return;
        }

        ParseResult parseResult = NovelUtils.toNovelDocument(novelItem, chapterLoader);
        // An empty document list counts as a failure here, so nothing is queued for playback.
        if(CommonUtils.isCollectionEmpty(parseResult.documents)) {
            Logger.d("LocalNovelsSearchAdapter", "onChapterResolved()| item is null");
            UiUtils.showToast(adapter.context, "获取播报内容失败");
        } else {
            DocumentBroadcastController.getInstance().broadcast(parseResult.documents, parseResult.index, ReadSourceType.FILE_DOC);

            // 进入播报页面
            ActivityLauncher.startActivityForClass(adapter.context, NewBroadcastActivity.class, null);
        }
    }

    @Override
    public final void onFailure() {
        loadingDialog.dismiss();

        if (adapter.cancelled) {
            Logger.d("LocalNovelsSearchAdapter", "onError()| is canceled");
            return;
        }

        UiUtils.showToast(adapter.context, "获取章节列表失败");
    }
}
