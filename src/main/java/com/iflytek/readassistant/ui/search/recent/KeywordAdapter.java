/*
 * List adapter for recent search keywords: each item is drawn by a KeywordView, and a tap on the
 * item layout goes through KeywordItemClickListener to the KeywordClickListener set here.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.MultiTypeAdapter;

public final class KeywordAdapter extends MultiTypeAdapter {
    /**
     * Read at click time, so it can be set or replaced after construction; while it is null, taps
     * are ignored.
     */
    KeywordClickListener keywordClickListener;

    public KeywordAdapter(Context context) {
        super(context);
        registerViewClass(0, KeywordView.class);
        setItemClickListener(R.id.layout_keywords_item, new KeywordItemClickListener(this));
    }

    public final void setKeywordClickListener(KeywordClickListener keywordClickListener) {
        this.keywordClickListener = keywordClickListener;
    }

    @Override
    protected final long getItemIdOf(Object item) {
        SearchKeyword keyword = (SearchKeyword) item;
        // Equal keywords share an id because SearchKeyword hashes its text; a null item gets 0.
        return keyword == null ? 0 : (long) keyword.hashCode();
    }

    @Override
    protected final void bindView(View view, Object obj, int position, int viewType) {
        ((KeywordView) view).setKeyword((SearchKeyword) obj);
    }
}
