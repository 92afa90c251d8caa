/*
 * Recent-searches panel: a title bar with a clear button above a list of keywords taken from the
 * RecentSearchKeywordsManager singleton. refresh rebuilds the whole list and runs in three cases:
 * on construction when history exists, after addKeyword, and after the clear button empties the
 * history. Keyword taps reach the caller through the adapter's KeywordClickListener.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.search.RecentSearchKeywordsManager;
import com.iflytek.readassistant.lazyreader.R;

public class RecentSearchView extends LinearLayout {
    /**
     * Package-visible so ClearHistoryClickListener can clear it; the search activity adds its
     * queries to the same singleton.
     */
    RecentSearchKeywordsManager searchHistory = RecentSearchKeywordsManager.getInstance();
    private View clearButton;
    private KeywordAdapter adapter;
    private ListView listView;
    private LinearLayout titleLayout;

    public RecentSearchView(Context context) {
        this(context, null);
    }

    public RecentSearchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RecentSearchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recent_search, this);
        this.titleLayout = (LinearLayout) findViewById(R.id.layout_recent_search_title);
        this.clearButton = findViewById(R.id.btn_clear_recent);
        this.listView = (ListView) findViewById(R.id.lstview_search);
        this.adapter = new KeywordAdapter(context);
        this.listView.setAdapter(this.adapter);
        this.clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        // With no history, the title and list are made INVISIBLE (4), which keeps their space, and
        // the list stays unfilled.
        if (CollectionUtils.isEmpty(this.searchHistory.getRecentKeywords())) {
            this.titleLayout.setVisibility(4);
            this.listView.setVisibility(4);
            return;
        }
        refresh();
    }

    public final void setKeywordClickListener(KeywordClickListener listener) {
        this.adapter.setKeywordClickListener(listener);
    }

    public final void addKeyword(SearchKeyword keyword) {
        this.searchHistory.addRecent(keyword);
        refresh();
    }

    /**
     * Makes title and list VISIBLE (0) without checking for emptiness, then replaces every adapter
     * item with the current history.
     */
    final void refresh() {
        this.titleLayout.setVisibility(0);
        this.listView.setVisibility(0);
        this.adapter.clear();
        this.adapter.appendAll(this.searchHistory.getRecentKeywords());
    }
}
