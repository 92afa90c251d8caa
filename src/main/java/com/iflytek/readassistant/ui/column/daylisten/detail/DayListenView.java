/*
 * Contract that the day-listen presenter and its callback use to switch the screen between list,
 * empty and network-error states. It also hands the presenter the ContentListView that its
 * controller drives.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.column.ColumnPageType;

public interface  DayListenView extends PresenterView {
    void showList(boolean show);

    void showEmptyView(boolean show, String emptyTxt);

    void showNetworkError();

    ContentListView<ColumnPageType, ContentItem> getContentListView();
}
