/*
 * Carries the cursor item and callback of a queryCache request to the handler through Message.obj.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.business.data.content.ContentItem;

final class QueryMessageData {
    public NewsQueryCallback callback;
    public ContentItem card;
    final NewsCacheHelper owner;

    private QueryMessageData(NewsCacheHelper owner) {
        this.owner = owner;
    }

    QueryMessageData(NewsCacheHelper owner, byte ignored) {
        this(owner);
    }
}
