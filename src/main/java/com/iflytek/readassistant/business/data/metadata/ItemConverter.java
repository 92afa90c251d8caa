package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;

public final class ItemConverter {
    /**
     * Null gives null. The ArticleInfo extracted from the MetaData is used first. Only if that
     * yields null is one built from title, content, URL and the synthetic flag.
     */
    public static ArticleInfo toSubscription(MetaData info) {
        if (info == null) {
            return null;
        }

        ArticleInfo subscription = MetaDataUtils.extractArticleInfo2(info);
        if (subscription == null) {
            subscription = new ArticleInfo();
            subscription.setTitle(info.getTitle());
            subscription.setContent(info.getContent());
            subscription.setContentUrl(info.getContentUrl());
        }
        return subscription;
    }

    /**
     * True for null, for an article without media info, or for a synthetic one.
     */
    public static boolean isEnabled(ArticleInfo subscription) {
        return subscription == null || subscription.getMediaInfo() == null || subscription.isSynthetic();
    }
}
