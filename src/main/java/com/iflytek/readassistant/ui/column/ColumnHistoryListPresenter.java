/*
 * Content list controller for the column history page that keeps one header item pinned above the
 * loaded articles. The header's ContentItem carries the column info set through setColumnInfo.
 * Every contents update re-pins the header to the top.
 */
package com.iflytek.readassistant.ui.column;

import java.util.List;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;

public final class ColumnHistoryListPresenter extends ContentListController<ColumnPageType, ContentItem> {
    /**
     * Created once per presenter, so the same header instance is removed and re-inserted on every
     * update.
     */
    private ContentListItem<ContentItem> headerItem = new ContentListItem<>(2, new ContentItem());

    public ColumnHistoryListPresenter() {
    }

    @Override
    protected final void onContentsUpdated(List<ContentListItem<ContentItem>> items, boolean append) {
        // The base update runs first. Removing the header before inserting it then leaves exactly
        // one copy at index 0, whether the base update replaced the list or appended to it.
        super.onContentsUpdated(items, append);
        // keep the header item at the top of the list
        this.contents.remove(this.headerItem);
        this.contents.insert(0, new ContentListItem[]{this.headerItem});
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        // A null info is logged and ignored, so the header keeps whatever info it already had.
        if (columnInfo == null) {
            Logger.d("ColumnHistoryListViewPresenter", "setColumnInfo() | columnInfo is null");
        } else {
            this.headerItem.data.setColumnInfo(columnInfo);
        }
    }
}
