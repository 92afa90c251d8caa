/*
 * Receives a page of older stored items from queryCache, or null when none are found.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

public interface NewsQueryCallback {
    void onQueried(List<ContentItem> newsList);
}
