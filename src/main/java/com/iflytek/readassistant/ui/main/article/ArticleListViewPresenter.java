/*
 * Loads article items into a content list and rebuilds day-separator items after every update.
 * isEmpty counts only type-0 article items, so a list holding only separators or other items still
 * counts as empty. onContentsUpdated drops earlier type-5 separators, then inserts one before each
 * article whose update time falls on a different day than the last separator's time.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.common.lib.util.DateUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表数据加载，处理
 */

public class ArticleListViewPresenter
        extends ContentListController<ArticleScene, ContentItem> {

    @Override
    public final boolean isEmpty() {
        // find with ArticleItemTypeFilter returns null when no item has view type 0.
        return contents.isEmpty() || contents.find(null, new ArticleItemTypeFilter(this)) == null;
    }

    @Override
    protected void onContentsUpdated(List<ContentListItem<ContentItem>> updateItems,
            boolean directly) {
        super.onContentsUpdated(updateItems, directly);
        // 分离出 按发布时间分类的 默认类型的item
        if (!isEmpty() && isClassifyEnabled()) {
            if (contents.getItems() == null) {
                Logger.d("HomeArticleListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
                return;
            }
            List<ContentListItem<ContentItem>> contentDataList = null;
            // Dropping old type-5 separators first keeps repeated updates from stacking
            // duplicates.
            contents.removeMatching(Integer.valueOf(5), new ItemTypeFilter(this));

            contentDataList = contents.getItems();

            if (contentDataList == null) {
                Logger.d("HomeArticleListViewPresenter", "addArticleClassifyItem()| contentDataList is null");
                return;
            }

            // Long.MAX_VALUE is the comparison point for the first article, before any separator
            // exists.
            long lastPubTime = Long.MAX_VALUE;
            int index = 0;
            for (int i = 0; i < contentDataList.size(); i++) {
                ContentListItem curtOne = contentDataList.get(i);
                if (null != curtOne && curtOne.type == 0) {
                    ContentItem curtItem = ( ContentItem) curtOne.data;
                    if (null != curtItem) {
                        ArticleInfo curtArticleInfo = curtItem.getArticleInfo();
                        if (null != curtArticleInfo) {
                            if (!DateUtils.isSameDay(lastPubTime, curtArticleInfo.getUpdateTime())) {
                                lastPubTime = curtArticleInfo.getUpdateTime();
                                ContentItem next = new ContentItem();
                                // Separator payload: a ContentItem holding one ArticleInfo that
                                // carries only the update time.
                                ArticleInfo newsInfo = new ArticleInfo();
                                List<ArticleInfo> counts = new ArrayList<>();
                                newsInfo.setUpdateTime(lastPubTime);
                                counts.add(newsInfo);
                                next.setArticleList(counts);
                                ContentListItem<ContentItem> itemContent = new ContentListItem<>(5, next);
                                // i indexes contentDataList while each insert shifts contents by
                                // one, so index adds the count of separators already placed. With
                                // A and B on one day, C on another, and A's day not matching
                                // Long.MAX_VALUE, separators go in at 0 and 3, giving S A B S C.
                                contents.insert(i + index, new ContentListItem[]{itemContent});
                                index++;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 是否启用分类
     */
    protected boolean isClassifyEnabled() {
        return true;
    }
}
