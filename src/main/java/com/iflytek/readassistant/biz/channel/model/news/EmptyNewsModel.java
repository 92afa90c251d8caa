/*
 * No-op NewsModel that the factory returns for an empty channel id. It never reports working,
 * ignores init and load calls, posts no events and returns null for cached news.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;

import java.util.List;

/** 空的Model实现，仅供工厂方法使用。当ChannelId为空时返回此对象，没有任何操作。 */
final class EmptyNewsModel implements NewsModel {

    @Override
    public final boolean isWorking() {
        return false;
    }

    @Override
    public final void init() {

    }

    @Override
    public final void loadCards(
            RefreshDirection direction, List<ImageTemplate> templateList) {

    }

    /**
     * 该实现类只供工厂调用
     */
    private EmptyNewsModel() {
    }

    EmptyNewsModel(byte unused) {
        this();
    }

    @Override
    public final List<ContentItem> getCachedNews() {
        // Callers must handle null here, since this model has no cache store.
        return null;
    }
}
