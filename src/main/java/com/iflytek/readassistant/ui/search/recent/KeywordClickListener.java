/*
 * Receives the keyword the user tapped in the recent list.
 */
package com.iflytek.readassistant.ui.search.recent;

public interface KeywordClickListener {
    void onKeywordClick(SearchKeyword searchKeyword);
}
