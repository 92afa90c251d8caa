/*
 * View contract driven by ColumnHistoryPresenter and its result callback.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;

public interface ColumnHistoryView extends PresenterView {
    void showColumnInfo(ColumnInfo columnInfo);

    /**
     * Callers pass true for a failed load and false when the column returned no articles.
     */
    void showMessage(boolean isError, String msg);

    ContentListView<ColumnPageType, ContentItem> getContentListView();

    void showNetworkUnavailable();
}
