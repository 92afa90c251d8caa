/*
 * Receives the outcome of the chapter analysis started by FileItemClickListener and drives the
 * wait dialog and playback. On success it converts the novel and analyzer into a ParseResult. If
 * that result holds documents, it hands them to the broadcast controller and opens
 * NewBroadcastActivity. The adapter's canceled flag, set by CancelListener, suppresses both
 * playback and the failure toast once the user has cancelled. The dialog is dismissed in every
 * outcome.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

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

final class ChapterResolveCallback implements ActionCallback {
    final FileDocAdapter owner;
    final ArticleEditWaitDialog waitDialog;
    final NovelItem novel;
    final ChapterAnalyzer analyzer;

    ChapterResolveCallback(FileDocAdapter fileDocAdapter, ArticleEditWaitDialog editWaitDialog, NovelItem novelItem, ChapterAnalyzer chapterAnalyzer) {
        owner = fileDocAdapter;
        waitDialog = editWaitDialog;
        novel = novelItem;
        analyzer = chapterAnalyzer;
    }

    @Override
    public final void onStart() {
        // The click listener has already shown this same dialog before starting the analysis.
        waitDialog.show();
    }

    @Override
    public final void onSuccess() {
        waitDialog.dismiss();
        //判断是否取消
        if (owner.canceled) {
            // Once the user has cancelled, the result is dropped without converting it or opening
            // playback.
            Logger.debug("FileDocItemAdapter", "onChapterResolved()| is canceled");
        } else {
            //转化成文档
            ParseResult parseResult = NovelUtils.toNovelDocument(novel, analyzer);
            //是否为空
            if (CommonUtils.isCollectionEmpty(parseResult.documents)) {
                Logger.debug("FileDocItemAdapter", "onChapterResolved()| item is null");
                UiUtils.showToast(owner.context, "获取播报内容失败");
            } else {
                //传入参数，播放阅读界面
                DocumentBroadcastController.getInstance().
                        broadcast(parseResult.documents, parseResult.index,
                                ReadSourceType.FILE_DOC);
                // Launched after the broadcast controller has been given the documents, starting
                // at parseResult.index and tagged as a file-document source.
                ActivityLauncher.startActivityForClass(owner.context,
                        NewBroadcastActivity.class, null);
            }
        }
    }

    @Override
    public final void onFailure() {
        waitDialog.dismiss();
        if (owner.canceled) {
            Logger.debug("FileDocItemAdapter", "onError()| is canceled");
            return;
        }
        // Goes through the adapter's showToast, so it uses the adapter's context rather than the
        // fragment's.
        owner.showToast("获取章节列表失败");
    }
}
