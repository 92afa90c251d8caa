/*
 * Receives the list from filterNews, or null when the input was empty.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

public interface NewsFilterCallback {
    void onFiltered(List<ContentItem> newsList);
}
