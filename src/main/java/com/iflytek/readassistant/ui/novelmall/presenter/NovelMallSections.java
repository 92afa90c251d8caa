/*
 * Arranges the fixed sections of the novel mall list around the loaded book rows. After each
 * content update it removes every fixed section and inserts them again at the top, chosen by what
 * the data provider holds: without recommendations a plain title and a placeholder, with them a
 * title with an action button and the recommended strip, then always the classic-books title.
 * Filler rows are added at the end only while no paged books are loaded. The fixed items are
 * single shared objects, so removing and reinserting them keeps exactly one copy of each on
 * screen.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

public final class NovelMallSections extends ContentListController<Object, ContentItem> {
    private NovelListSource dataProvider;
    private ContentListItem<ContentItem> hotTitleSection = new ContentListItem(1, null);
    private ContentListItem<ContentItem> hotTitleRefreshSection = new ContentListItem(3, null);
    private ContentListItem<ContentItem> recommendSection = new ContentListItem(5, null);
    private ContentListItem<ContentItem> classicTitleSection = new ContentListItem(2, null);
    private ContentListItem<ContentItem> placeholderSection = new ContentListItem(4, null);      //占位
    private ContentListItem<ContentItem> columnSection = new ContentListItem(6, null);     //空白View

    @Override
    protected void onContentsUpdated(List<ContentListItem<ContentItem>> items, boolean isRefresh) {
        super.onContentsUpdated(items, isRefresh);
        if (this.dataProvider != null) {
            // Removing before inserting keeps each section from appearing twice after repeated
            // updates; removeMatching with type 6 drops every filler entry, including the four
            // copies of columnSection.
            this.contents.remove(this.hotTitleSection);
            this.contents.remove(this.hotTitleRefreshSection);
            this.contents.remove(this.recommendSection);
            this.contents.remove(this.placeholderSection);
            this.contents.remove(this.classicTitleSection);
            this.contents.removeMatching(6, new ItemTypeMatcher(this));
            // With recommendations loaded but no paged books, the list becomes: title with action
            // (3), recommended strip (5), classic title (2), then four fillers (6); once books
            // load they follow the classic title instead of the fillers.
            if (CollectionUtils.isEmpty(this.dataProvider.getNovels())) {
                this.contents.insert(0, this.hotTitleSection);
                this.contents.insert(1, this.placeholderSection);
            } else {
                this.contents.insert(0, this.hotTitleRefreshSection);
                this.contents.insert(1, this.recommendSection);
            }

            this.contents.insert(2, this.classicTitleSection);
            if (CollectionUtils.isEmpty(this.dataProvider.getMoreNovels())) {
                for (int idx = 0; idx < 4; ++idx) {
                    this.contents.add(this.columnSection);
                }
            }
        }

    }

    public final void setDataProvider(NovelListSource dataProvider) {
        this.dataProvider = dataProvider;
    }
}
