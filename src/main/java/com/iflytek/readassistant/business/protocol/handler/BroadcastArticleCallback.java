/*
 * Plays an article fetched by id when BroadcastHandler handles playMode "1". It receives the
 * article-detail result and dismisses the loading dialog it was given. It turns the first returned
 * ArticleInfo into a one-item play list, starts broadcasting it, and opens NewBroadcastActivity
 * from the activity that was on top when the request began. If the result is empty or the request
 * fails, it only shows a failure toast through the handler's application context. Both callbacks
 * use the handler, dialog and activity fixed at construction.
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
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import java.util.ArrayList;
import java.util.List;

final class BroadcastArticleCallback implements Callback {
    final LoadingDialog progressDialog;
    final Activity activity;
    final BroadcastHandler handler;

    BroadcastArticleCallback(BroadcastHandler broadcastHandler, LoadingDialog progressDialog, Activity activity) {
        this.handler = broadcastHandler;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o, long l) {
        // The cast is unchecked: the article-detail request must deliver a List of ArticleInfo
        // here, or this line throws.
        List<ArticleInfo> articleInfos = (List<ArticleInfo>) o;
        Logger.d("BroadcastHandler", "onResult() | articleInfoList = " + articleInfos);
        // The dialog is dismissed before any check, so it closes on every path, including the
        // empty-result return below.
        progressDialog.dismiss();
        if (CollectionUtils.isEmpty(articleInfos)) {
            Logger.d("BroadcastHandler", "onResult() | articleInfoList is null");
            UiUtils.showToast(handler.appContext, "获取内容失败");
            return;
        }
        // Only the first article is played even if several come back, and it is always built as
        // server TTS metadata.
        MetaData metaData = MetaDataUtils.generateMetaData2(articleInfos.get(0),
                ArticleMeta.SERVER_TTS);
        PlayListItem playListItem = new PlayListItem();
        ArticleSource source = ArticleSource.subscribe;
        // The play list item takes its origin id from the generated metadata, so both describe the
        // same article.
        playListItem.setOriginId(metaData.getOriginId());
        playListItem.setMetaData(metaData);
        playListItem.setUpdateTime(System.currentTimeMillis());
        playListItem.setSource(source);
        // The single readable is wrapped in a list so broadcast can start at index 0, the only
        // item.
        Readable playable = new CommonReadable(playListItem);
        List<Readable> playables = new ArrayList<>();
        playables.add(playable);
        ReadSourceType type = ReadSourceType.SUBSCRIBE_ARTICLE;
        // Playback is started before the broadcast screen is launched, and uses the
        // SUBSCRIBE_ARTICLE read source.
        DocumentBroadcastController.getInstance().broadcast(playables, 0, type);
        Intent intent = new Intent(activity, NewBroadcastActivity.class);
        ActivityLauncher.startActivityByIntent(activity, intent);
    }

    @Override
    public final void onError(String s, String s1, long l) {
        Logger.d("BroadcastHandler", "onError()| errorCode= " + s);
        // The failure path matches the empty-result path: the dialog is closed and the same toast
        // is shown; the error code s is only logged.
        progressDialog.dismiss();
        UiUtils.showToast(handler.appContext, "获取内容失败");
    }
}
