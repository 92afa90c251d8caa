/*
 * Receives the article detail result that HomeIntentHelper requests when the app is launched from
 * an external link, and turns it into immediate playback. On success only the first returned
 * article is used. It becomes server-TTS metadata in a one-item playlist, which is handed to the
 * shared broadcast controller, and the broadcast screen opens when the launch asked for it. Both
 * the success and the error path dismiss the loading dialog that the caller showed before the
 * request, so this callback is responsible for closing it.
 */
package com.iflytek.readassistant.ui.main.home;

import android.content.Intent;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方拉起时获取播报内容的回调
 *
 */
final class HomeBroadcastCallback implements Callback {

    /**
     * Helper that issued the request; it is used only as the source of the host context for toasts
     * and activity launches.
     */
    final HomeIntentHelper outer;
    final LoadingDialog dialog;
    /**
     * Value of the launch intent's playMode extra; "1" also opens the broadcast screen, while any
     * other value, including null, only starts playback.
     */
    final String playMode;

    HomeBroadcastCallback(HomeIntentHelper paramHomeIntentHelper, LoadingDialog paramLoadingDialog,
                          String paramString) {
        this.outer = paramHomeIntentHelper;
        this.dialog = paramLoadingDialog;
        this.playMode = paramString;
    }

    public final void onResult(Object object, long l){
        // The result is cast to a list of ArticleInfo; a null or empty list is reported to the
        // user as a failure below.
        List<ArticleInfo> items = (List<ArticleInfo>) object;
        // Dismissed before either branch so the dialog never outlives the request.
        dialog.dismiss();
        if (null == items || items.isEmpty()) {
            UiUtils.showToast(outer.getHostContext(), "获取播报内容失败");
        } else {
            // Articles after index 0 are ignored.
            MetaData meta = MetaDataUtils.generateMetaData2(items.get(0), ArticleMeta.SERVER_TTS);
            PlayListItem playListItem = new PlayListItem();
            playListItem.setOriginId(meta.getOriginId());
            playListItem.setMetaData(meta);
            playListItem.setUpdateTime(System.currentTimeMillis());
            playListItem.setSource(ArticleSource.subscribe);
            CommonReadable cReadable = new CommonReadable(playListItem);
            List<com.iflytek.readassistant.business.speech.document.readable.Readable> list = new ArrayList<com.iflytek.readassistant.business.speech.document.readable.Readable>();
            list.add(cReadable);
            // Starts playback at index 0 of the one-element list, tagged as a subscribed article.
            DocumentBroadcastController.getInstance().broadcast(list, 0, ReadSourceType.SUBSCRIBE_ARTICLE);
            // Calling equals on the literal keeps a null playMode from throwing.
            if("1".equals(playMode)){
                Intent intent = new Intent(outer.getHostContext(), NewBroadcastActivity.class);
                ActivityLauncher.startActivityByIntent(outer.getHostContext(), intent);
            }

        }
    }

    public final void onError(String s1, String s2, long s3){
        dialog.dismiss();
        UiUtils.showToast(outer.getHostContext(), "获取播报内容失败");
    }
}
