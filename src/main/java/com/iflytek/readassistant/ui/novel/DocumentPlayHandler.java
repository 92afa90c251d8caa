/*
 * On success, converts the chapter into a list of readable documents and a start index with the
 * given ChapterAnalyzer. It broadcasts them as a file-document source if the network is available
 * or the current document is available offline. An empty conversion result and the no-network,
 * not-offline case each end with a toast and no playback. A failed parse does the same.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.book.source.DefaultActionCallback;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.readable.DocumentInfoConvertHelper;
import com.iflytek.readassistant.ui.document.handler.ParseResult;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

 final class DocumentPlayHandler extends DefaultActionCallback{
    final NovelItem chapter;
    final FileDocumentHandler owner;
    final ChapterAnalyzer callback;

    DocumentPlayHandler(FileDocumentHandler owner, NovelItem chapter, ChapterAnalyzer callback)
    {

        this.owner = owner;
        this.chapter = chapter;
        this.callback = callback;
    }

    @Override
    public final void onSuccess()
    {
        ParseResult result = new ParseResult();
        result.documents = DocumentInfoConvertHelper.toReadables(this.chapter, callback);
        result.index = DocumentInfoConvertHelper.getReadableIndex(this.chapter);
        // An empty list stops here with a failure toast, before any network check.
        if (CommonUtils.isCollectionEmpty(result.documents))
        {
            Logger.d("FileDocumentHandler", "playBackground()| item is null");
            UiUtils.showToast(ReadAssistantApp.getAppContext(), "获取播报内容失败");
        }
        else if ( NetworkUtils.isNetworkAvailable() ||
                OfflineResUtils.isCurrentDocOffline())
        {
            // Playback needs either a connection or offline resources for the current document,
            // and ReadSourceType.FILE_DOC tags the source as a local file.
            DocumentBroadcastController.getInstance().broadcast(result.documents,
                    result.index,
                    ReadSourceType.FILE_DOC);
        }
        else
        {
            Logger.d("FileDocumentHandler", "playBackground()| offline mode and network not available");
            UiUtils.showToast(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
        }
    }

    @Override
    public final void onFailure()
    {
        // A failed parse only shows a toast, and nothing is broadcast.
        UiUtils.showToast(ReadAssistantApp.getAppContext(), "解析章节内容失败");
    }
}
