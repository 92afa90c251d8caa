/*
 * List controller for the daily-listen content list, typed to column page types and DayListenInfo
 * entries. All list handling comes from ContentListController.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.ui.column.ColumnPageType;

import java.util.List;

/**
 * 为听时长列表对象控件提供presenter
 */
public final class DayListenContentPresenter extends ContentListController<ColumnPageType, DayListenInfo> {

    /**
     * Only delegates to the base class and adds no behaviour of its own.
     */
    @Override
    protected final void onContentsUpdated(List<ContentListItem<DayListenInfo>> data, boolean hasMore) {
        super.onContentsUpdated(data, hasMore);
    }
}
