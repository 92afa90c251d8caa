/*
 * Keeps two fixed rows at the head of the column list: a header row of type 1 carrying the column
 * info, and a guide row of type 2 carrying the update time. The adapter reads these same objects
 * on each bind, so the setters here change what those rows show.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.column.ColumnPageType;

import java.util.List;

/**
 * 热门排行榜列表样式展示器
 * 
 */
public final class RankArticleListPresenter extends ContentListController<ColumnPageType, ContentItem> {

    private ContentListItem<ContentItem> infoItem = 
            new ContentListItem<ContentItem>(1, new ContentItem());
    private ContentListItem<ContentItem> guideItem = 
            new ContentListItem<ContentItem>(2, new ContentItem());

    @Override
    protected final void onContentsUpdated(List<ContentListItem<ContentItem>> items, boolean reloadAll) {
        super.onContentsUpdated(items, reloadAll);

        // Each update removes the rows before inserting them, so they appear once, at index 0 and
        // 1, whatever the base update left in contents.
        contents.remove(this.infoItem);
        contents.insert(0, infoItem);
        contents.remove(this.guideItem);
        contents.insert(1, guideItem);
        
        // The first incoming item with column info also fills the header row.
        if (items != null) {
            for (ContentListItem<ContentItem> contentItem : items) {
                if (contentItem.data.getColumnInfo() != null) {
                    setColumnInfo(contentItem.data.getColumnInfo());
                    break;
                }
            }
        }
    }

    /**
     * 设置栏目信息数据
     * 
     * @param columnInfo 栏目信息
     */
    public final void setColumnInfo(ColumnInfo columnInfo) {
        // A null column info is logged and leaves the header row unchanged.
        if (columnInfo == null) {
            Logger.log("ColumnHistoryListViewPresenter", "setColumnInfo() | columnInfo is null");
            return;
        }

        this.infoItem.data.setColumnInfo(columnInfo);
    }

    /**
     * 设置更新时间数据
     * 
     * @param updateTime 更新时间
     */
    public final void setUpdateTime(long updateTime){
        guideItem.data.setUpdateTime(updateTime);
    }
}
