/*
 * List controller for article search that rebuilds marker rows around the results on each contents
 * update. The placement is driven by a result count set from outside and by a done flag. The
 * marker rows are static, so every instance inserts the same objects, and setEmptyHint changes the
 * header data for all of them. isEmpty treats the list as empty unless it holds a row that
 * SearchItemMatcher accepts.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

/**
 * 文章搜索列表
 */
public final class ContentFooterPresenter<CATEGORY> extends
        SearchContentListViewPresenter<CATEGORY> {

    /**
     * Each marker is removed before it is re-inserted, so repeated updates do not stack duplicates
     * of these shared objects.
     */
    private static ContentListItem<ContentItem> emptyItem = new ContentListItem<ContentItem>(
            7, null);
    private static ContentListItem<ContentItem> headerItem = new ContentListItem<ContentItem>(
            9, new ContentItem());
    private static ContentListItem<ContentItem> footerItem = new ContentListItem<ContentItem>(
            8, null);
    private static ContentListItem<ContentItem> loadingItem = new ContentListItem<ContentItem>(
            10, null);
    // 结果数量
    private int resultCount;

    // 是否搜索结束
    private boolean searchDone = false;

    /**
     * Marker rows alone do not count: an empty list, or one with no matching row, reports empty.
     */
    @Override
    public boolean isEmpty() {
        if (contents.isEmpty()) {
            return true;
        }
        return contents.find(null, new SearchItemMatcher(this)) == null;
    }

    /**
     * Example with resultCount 5 and non-empty cachedContents: emptyItem goes to 0, headerItem to
     * 4, and index becomes 5, so loadingItem and footerItem land at 5 and 6 if the list is longer
     * than 5. With resultCount 2 the index is 3. With 0 it is 0 and only footerItem is added.
     * After markSearchDone only emptyItem is placed, at 0, and only if rows remain.
     */
    @Override
    protected void onContentsUpdated(List<ContentListItem<ContentItem>> cachedContents,
            boolean anyPresentContents) {
        if (searchDone) {
            contents.remove(emptyItem);
            if (contents.size() > 0) {
                contents.insert(0, emptyItem);
            }
        } else {
            contents.remove(emptyItem);
            if (resultCount > 0) {
                contents.insert(0, emptyItem);
            }

            // header
            contents.remove(headerItem);
            if (resultCount > 3) {
                contents.insert(4, headerItem);
            }

            contents.remove(footerItem);
            contents.remove(loadingItem);
            if (!CommonUtils.isCollectionEmpty(cachedContents)) {
                int index = 0;
                if (resultCount > 0) {
                    index = resultCount + 1;
                }
                if (resultCount > 3) {
                    index = 5;
                }

                if (index < contents.size()) {
                    contents.insert(index, footerItem);
                    // Loading is inserted at the same index after the footer, which pushes the
                    // footer down one place so loading comes first.
                    if (resultCount > 0) {
                        contents.insert(index, loadingItem);
                    }
                }
            }
        }
        super.onContentsUpdated(cachedContents, anyPresentContents);
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    /**
     * Static, so this changes the shared header row's extra text for every instance.
     */
    public static void setEmptyHint(String emptyHint) {
        headerItem.data.setExtra(emptyHint);
    }

    public void markSearchDone() {
        this.searchDone = true;
    }

}
