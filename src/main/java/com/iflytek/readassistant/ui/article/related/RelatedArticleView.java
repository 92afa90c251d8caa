/*
 * Vertical list of related articles built from content cards. bindCards clears the content area
 * and adds one RelatedArticleItemView for each card that carries an article. Each row gets its own
 * RelatedArticleClickListener holding the row's index and the full card list. A null or empty
 * input returns before anything is cleared, so the previous rows stay on screen.
 */
package com.iflytek.readassistant.ui.article.related;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.fontchange.log.FontLog;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;

import java.util.List;

/**
 * 相关文章列表 View
 */
public final class RelatedArticleView extends LinearLayout {

    /**
     * Container that bindCards empties and refills.
     */
    private LinearLayout contentPart;//内容主体
    /**
     * Set to null in the constructor and never assigned anywhere else in this class.
     */
    private RelatedArticleListener listener;

    public RelatedArticleView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_related_article, this);

        contentPart = (LinearLayout)findViewById(R.id.related_articel_content_part);
        listener = null;
    }

    /**
     * The empty check comes before removeAllViews, so binding a null or empty list leaves the old
     * rows in place.
     */
    public final void bindCards(List<ContentItem> cards) {
        if (CommonUtils.isCollectionEmpty(cards)) {
            FontLog.debug("RelatedArticleView", "cardsInfoList is null");
            return;
        }

        // 重置child view
        contentPart.removeAllViews();
        // position counts every card, including skipped ones, so it is the card's index in the
        // list: with cards [A, null, B], B gets position 2.
        for (int position = 0; position < cards.size(); position++) {
            ArticleInfo articleInfo = null;
            ContentItem card = cards.get(position);
            if (card != null) {
                articleInfo = card.getArticleInfo();
            }
            if (articleInfo != null) {
                // Each row fills the width and wraps its height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                RelatedArticleItemView relatedArticleItemView = new RelatedArticleItemView(this, getContext(), articleInfo);
                relatedArticleItemView.setOnClickListener(new RelatedArticleClickListener(this, position, articleInfo, cards));
                contentPart.addView(relatedArticleItemView, lp);
            }
        }
    }
}
