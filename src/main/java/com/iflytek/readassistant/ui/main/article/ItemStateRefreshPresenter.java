/*
 * Keeps the play-state display of list items current. Any of six reading events on the READ
 * channel makes the attached view refresh its items, and the static getPlayState looks up an
 * article's play state by document key. Registration happens in the constructor and unregistration
 * in detachView, so a detached presenter stops receiving events even if it is attached again.
 */
package com.iflytek.readassistant.ui.main.article;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.event.ReadBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadResumeEvent;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;

public final class ItemStateRefreshPresenter extends BasePresenter<ItemStateRefreshView> {

    private Context context;


    public ItemStateRefreshPresenter() {
        context = ReadAssistantApp.getAppContext();
        EventBusRegistry.register(this, EventChannel.READ);
    }

    /**
     * The key is the TTS key unless the source is a column type, which uses the audio key instead;
     * DocumentUtil maps the key to a play state.
     */
    public static int getPlayState(ArticleInfo curtArticleInfo, ArticleSource scene) {
        String docKey = OriginKeyUtils.generateTtsKey(curtArticleInfo);
        if (ArticleTypeUtil.isColumnType(scene)) {
            docKey = OriginKeyUtils.generateAudioKey(curtArticleInfo);
        }
        return DocumentUtil.getPlayState(docKey);
    }

    /**
     * Begin, pause, resume, finish, progress and readable-changed events all lead to the same
     * refresh; other events on the channel are only logged.
     */
    public final void onEventMainThread(EventBaseParam eventParam) {
        Logger.d("ItemStateRefreshPresenter", "onEventMainThread()| event= " + eventParam);
        if (eventParam instanceof ReadBeginEvent) {
            this.refreshItemState();
        } else if (eventParam instanceof ReadPauseEvent) {
            this.refreshItemState();
        } else if (eventParam instanceof ReadResumeEvent) {
            this.refreshItemState();
        } else if (eventParam instanceof ReadFinishEvent) {
            this.refreshItemState();
        } else if (eventParam instanceof ReadProgressUpdateEvent) {
            this.refreshItemState();
        } else if (eventParam instanceof ReadableChangedEvent) {
            this.refreshItemState();
        }
    }

    private void refreshItemState() {
        // Events can arrive while no view is attached, so the refresh is skipped then.
        if (view != null) {
            view.refreshItems();
        }
    }

    @Override
    public final void detachView() {
        super.detachView();
        // Unregisters the channel registered in the constructor.
        EventBusRegistry.unregister(this, EventChannel.READ);
    }
}
