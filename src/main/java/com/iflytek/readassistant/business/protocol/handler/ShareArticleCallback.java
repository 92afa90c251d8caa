/*
 * Plays a shared article when BroadcastHandler handles playMode "2". It receives the share-detail
 * result and always dismisses the loading dialog first. It takes the first ShareInfo and maps the
 * share's type string to an ArticleMeta type and an ArticleSource. It then builds a one-item play
 * list, starts broadcasting it and opens NewBroadcastActivity from the captured activity. A null
 * result, an empty list, a null first entry or a request error each end with the same failure
 * toast and no playback.
 */
package com.iflytek.readassistant.business.protocol.handler;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.share.ShareInfo;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import java.util.ArrayList;
import java.util.List;

final class ShareArticleCallback implements Callback {
    final LoadingDialog progressDialog;
    final Activity activity;
    final BroadcastHandler handler;

    ShareArticleCallback(BroadcastHandler broadcastHandler, LoadingDialog progressDialog, Activity activity) {
        this.handler = broadcastHandler;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o, long l) {
        // The share-detail result arrives as a NovelCategoryResult whose categories list holds the
        // ShareInfo items.
        NovelCategoryResult result = (NovelCategoryResult) o;
        Logger.d("BroadcastHandler", "onResult()");
        // The dialog is dismissed before the checks, so none of the early returns below leave it
        // showing.
        progressDialog.dismiss();
        if (result == null) {
            UiUtils.showToast(handler.appContext, "获取内容失败");
            return;
        }
        List<ShareInfo> shareInfoList = result.getCategories();
        if (CollectionUtils.isEmpty(shareInfoList)) {
            UiUtils.showToast(handler.appContext, "获取内容失败");
            return;
        }
        // Only the first share entry is played, even when several are returned.
        ShareInfo shareInfo = shareInfoList.get(0);
        Logger.d("BroadcastHandler", "startShareArticleBroadcast() shareInfo = " + shareInfo);
        if (shareInfo == null) {
            UiUtils.showToast(handler.appContext, "获取内容失败");
            return;
        }
        ArticleInfo articleInfo = shareInfo.getArticleInfo();
        // These defaults (SERVER_TTS with the subscribe source) apply to type "2" and to any type
        // not listed below.
        ArticleMeta type = ArticleMeta.SERVER_TTS;
        ArticleSource source = ArticleSource.subscribe;
        // Type mapping: "1" gives URL_PARSE with url_parse, "3" gives USER_EDIT with user_edit,
        // and "4" gives SERVER_AUDIO with column. For example, a share of type "4" is played from
        // server audio metadata tagged as a column source.
        if (shareInfo.getType().equals("1")) {
            type = ArticleMeta.URL_PARSE;
            source = ArticleSource.url_parse;
        } else if (shareInfo.getType().equals("2")) {
            type = ArticleMeta.SERVER_TTS;
            source = ArticleSource.subscribe;
        } else if (shareInfo.getType().equals("3")) {
            type = ArticleMeta.USER_EDIT;
            source = ArticleSource.user_edit;
        } else if (shareInfo.getType().equals("4")) {
            type = ArticleMeta.SERVER_AUDIO;
            source = ArticleSource.column;
        }
        // The metadata is built from the share's ArticleInfo with the chosen type, and its origin
        // id becomes the play list item's origin id.
        MetaData metaData = MetaDataUtils.generateMetaData2(articleInfo, type);
        PlayListItem playListItem = new PlayListItem();
        playListItem.setOriginId(metaData.getOriginId());
        playListItem.setMetaData(metaData);
        playListItem.setUpdateTime(System.currentTimeMillis());
        playListItem.setSource(source);
        Readable sourceDocument = new CommonReadable(playListItem);
        List<Readable> sourceDocuments = new ArrayList<>();
        sourceDocuments.add(sourceDocument);
        // This path broadcasts with the ARTICLE_DOC read source, whereas the article-id path uses
        // SUBSCRIBE_ARTICLE.
        DocumentBroadcastController.getInstance().broadcast(sourceDocuments, 0,
                ReadSourceType.ARTICLE_DOC);
        Intent intent = new Intent(activity, NewBroadcastActivity.class);
        ActivityLauncher.startActivityByIntent(activity, intent);
    }

    @Override
    public final void onError(String s, String s1, long l) {
        Logger.d("BroadcastHandler", "onError()| errorCode= " + s);
        // On error, only the error code s is logged, then the dialog is closed and the failure
        // toast shown.
        progressDialog.dismiss();
        UiUtils.showToast(handler.appContext, "获取内容失败");
    }
}
