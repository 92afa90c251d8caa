/*
 * Keeps one header item of type 1 at the top of the day-listen list and puts the selected-article
 * count into its title. After each contents update the header is removed and inserted again at
 * index 0. It therefore appears exactly once and always first, however often the contents are
 * replaced or appended.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.column.ColumnPageType;

import java.util.List;

public final class DayListenContentController extends ContentListController<ColumnPageType, ContentItem> {
    private ContentListItem<ContentItem> headerItem = new ContentListItem<>(1, new ContentItem());

    @Override
    protected final void onContentsUpdated(List<ContentListItem<ContentItem>> contents,
                                     boolean append) {
        super.onContentsUpdated(contents, append);
        // The remove comes before the insert, so a header left over from an earlier update is not
        // doubled.
        this.contents.remove(headerItem);
        this.contents.insert(0, new ContentListItem[]{headerItem});
    }

    public final void showSelectedCount(int size) {
        String countStr = String.format("已为您精选了%s篇文章", String.valueOf(size));
        // This edits the header's ContentItem in place, so the new title shows the next time the
        // list is redrawn; the callback calls it just before updateContents.
        headerItem.data.setTitle(countStr);
    }
}
