/*
 * Search result listener tied to one LocalNovelsSearchView and given to that view's adapter. It
 * declares no methods of its own.
 */
package com.iflytek.readassistant.ui.search.item;

import com.iflytek.readassistant.ui.search.result.novel.SearchResultListener;

final class LocalNovelsSearchCallback implements SearchResultListener {
    final LocalNovelsSearchView searchView;

    LocalNovelsSearchCallback(LocalNovelsSearchView searchView) {
        this.searchView = searchView;
    }

}
