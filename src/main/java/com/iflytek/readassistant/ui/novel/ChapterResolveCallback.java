/*
 * Drives the wait dialog around a chapter analysis started from NovelDetailActivity. On success it
 * turns the analysed novel into documents and starts broadcasting them. onStart shows the dialog
 * and both outcomes dismiss it first. The activity's fetchingChapters flag, set through
 * NovelDetailCancelListener when the dialog is cancelled, makes either outcome end with only a log
 * line.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.book.source.ActionCallback;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.ui.document.ArticleEditWaitDialog;
import com.iflytek.readassistant.ui.document.handler.ParseResult;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

final class ChapterResolveCallback implements ActionCallback {
    final NovelDetailActivity activity;
    final ArticleEditWaitDialog dialog;
    final ChapterAnalyzer task;

    ChapterResolveCallback(NovelDetailActivity novelDetailActivity,
                           ArticleEditWaitDialog articleEditWaitDialog,
                           ChapterAnalyzer chapterAnalyzer) {
        activity = novelDetailActivity;
        dialog = articleEditWaitDialog;
        task = chapterAnalyzer;
    }

    @Override
    public final void onStart() {
        dialog.show();
    }

    @Override
    public final void onSuccess() {
        dialog.dismiss();
        // Checked after the dismiss, so a cancelled request still closes the dialog but neither
        // starts playback nor shows an error toast.
        if (activity.fetchingChapters) {
            Logger.d("NovelDetailActivity", "onChapterResolved()| is canceled");
            return;
        }
        // NovelUtils builds the document list and the start index from the novel and the
        // analyser's result; an empty or missing list stops here with a failure toast instead of
        // an empty broadcast.
        ParseResult parseResult = NovelUtils.toNovelDocument(activity.novel, task);
        if (CommonUtils.isCollectionEmpty(parseResult.documents)) {
            Logger.d("NovelDetailActivity", "onChapterResolved()| item is null");
            activity.showToast("获取播报内容失败");
            return;
        } else {
            // Playback is handed to the controller with the parsed start index, tagged as a file
            // document, before the broadcast page is opened.
            DocumentBroadcastController.getInstance()
                    .broadcast(parseResult.documents, parseResult.index, ReadSourceType.FILE_DOC);
            ActivityLauncher.startActivityForClass(activity, NewBroadcastActivity.class, null);
        }
    }

    @Override
    public final void onFailure() {
        dialog.dismiss();
        if (activity.fetchingChapters) {
            Logger.d("NovelDetailActivity", "onError()| is canceled");
        } else {
            activity.showToast("获取章节列表失败");
        }
    }
}
