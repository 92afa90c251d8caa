/*
 * Empties the stored recent-search history and then has the owning view rebuild its list from it.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.view.View;

final class ClearHistoryClickListener implements View.OnClickListener {
    final RecentSearchView view;

    ClearHistoryClickListener(RecentSearchView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.searchHistory.clearCache();
        this.view.refresh();
    }
}
