/*
 * Click handler for one article row. A click on the root opens the item through handleItemClick,
 * and a click on the picture wrapper plays it through handlePlayItem2. In the search scene each of
 * these clicks is also reported for the article. Clicks on any other view id do nothing.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

/**
 * 文章各部分项的点击监听
 */
final class ArticleItemClickListener implements View.OnClickListener {
    final ColumnHotArticleContentAdapter owner;
    private DocumentItem item;
    private ContentItem article;
    public ArticleItemClickListener(ColumnHotArticleContentAdapter owner, DocumentItem item, ContentItem article) {
        this.owner = owner;
        this.item = item;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        // Dispatch goes by view id, so one listener instance can serve both the root and the
        // picture wrapper of a row.
        switch (v.getId()) {
            // rootview
            case R.id.fl_view_article_item_root:
                owner.handleItemClick(item);
                // -搜索结果
                if (owner.category == ArticleScene.search) {
                    ColumnHotArticleContentAdapter.recordViewDetailEvent(article);
                }
                break;
            // 播放按钮
            case R.id.fl_layout_article_item_article_pic_wrapper:
                owner.handlePlayItem2(item);
                // 上报：搜索结果
                if (owner.category == ArticleScene.search) {
                    ColumnHotArticleContentAdapter.recordPlayClickEvent(article);
                }
                break;
        }
    }
}
