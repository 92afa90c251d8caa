/*
 * Item click handler created by KeywordAdapter: it casts the tapped item to SearchKeyword and
 * passes it to the adapter's keyword listener.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.view.View;

import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;

final class KeywordItemClickListener implements ItemClickListener {
    final KeywordAdapter adapter;

    KeywordItemClickListener(KeywordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View view, Object obj, int position) {
        SearchKeyword keyword = (SearchKeyword) obj;
        // With no listener set yet, the tap does nothing.
        if (this.adapter.keywordClickListener != null) {
            this.adapter.keywordClickListener.onKeywordClick(keyword);
        }
    }
}
