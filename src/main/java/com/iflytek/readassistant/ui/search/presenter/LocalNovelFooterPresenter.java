/*
 * List controller for novel search that places two shared marker rows. Their placement depends on
 * whether a local-novel result sits in the first two rows and whether cachedContents amounts to
 * online results. Both rows are removed at the start of each update so they are placed fresh, and
 * then the parent update runs.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;

import java.util.List;

/**
 * 小说搜索列表
 */
public final class LocalNovelFooterPresenter<CATEGORY> extends
        SearchContentListViewPresenter<CATEGORY> {

    /*------本地小说条目---------*/
    private static ContentListItem<ContentItem> localNovelItem = new ContentListItem<ContentItem>(
            8, null);

    private static ContentListItem<ContentItem> localFooterItem = new ContentListItem<ContentItem>(
            10, null);

    @Override
    protected void onContentsUpdated(List<ContentListItem<ContentItem>> cachedContents,
            boolean anyPresentContents) {
        contents.remove(localFooterItem);
        contents.remove(localNovelItem);

        // 前两项中是否有本地小说搜索结果
        boolean hasHistory = false;
        List<ContentListItem<ContentItem>> items = contents.getItems();
        if (!CommonUtils.isCollectionEmpty(items)) {
            // Only indexes 0 and 1 are checked; a local novel further down does not count.
            for (int i = 0; i < items.size(); i++) {
                if (i > 1) {
                    break;
                }
                if (items.get(i) != null) {
                    ContentItem item = items.get(i).data;
                    if (item != null && item.getArticleType() == ArticleType.local_novel) {
                        hasHistory = true;
                        break;
                    }
                }
            }
        }

        // 是否有在线小说搜索
        boolean hasOnline = true;
        // cachedContents counts as online results unless it is empty or, when a local row was
        // found, holds exactly one entry. Example: a local row plus one cached item gives no
        // online results, while two cached items do.
        if (CommonUtils.isCollectionEmpty(cachedContents)) {
            hasOnline = false;
        } else if (hasHistory && !CommonUtils.isCollectionEmpty(cachedContents)
                && cachedContents.size() == 1) {
            hasOnline = false;
        }

        // Both inserts use index 1, so the footer ends at 1 and the novel row at 2. Without a
        // local row the novel row goes first, and with no online results neither row is added.
        if (hasHistory && hasOnline) {
            contents.insert(1, localNovelItem);
            contents.insert(1, localFooterItem);
        } else if (hasOnline) {
            contents.insert(0, localNovelItem);
        }
        super.onContentsUpdated(cachedContents, anyPresentContents);
    }
}
