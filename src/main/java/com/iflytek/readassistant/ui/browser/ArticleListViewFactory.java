/*
 * Item delegate for the adapter's article row. It creates a RelatedArticleView and, on bind, hands
 * that view the row's list of content items and reapplies the skin.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.view.adapter.ItemViewDelegate;
import com.iflytek.readassistant.ui.article.related.RelatedArticleView;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

final class ArticleListViewFactory implements ItemViewDelegate
{
    final BrowserListAdapter owner;

    ArticleListViewFactory(BrowserListAdapter ownerInstance)
    {
        this.owner = ownerInstance;
    }

    @Override
    public final View createView(Context context)
    {
        return new RelatedArticleView(context);
    }

    @Override
    public final void bindView(View view, Object arg6)
    {
        RelatedArticleView relatedView = ((RelatedArticleView)view);
        // The data is the List<ContentItem> stored by BrowserListAdapter.setArticles; the cast is
        // unchecked.
        relatedView.bindCards(((List)arg6));
        // Applied on every bind, after the cards are set.
        SkinHelper.createBuilder(((View)relatedView)).apply(true);
    }
}
