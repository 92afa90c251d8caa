/*
 * View contract for showing a keyword's results along with a more-results flag.
 */
package com.iflytek.readassistant.ui.search.view;

import com.iflytek.readassistant.base.view.PresenterView;

/**
 * 搜索结果View
 */
public interface SearchResultView extends PresenterView {

    void showSearchResult(String searchKey, boolean hasMore);

}
