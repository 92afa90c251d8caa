/*
 * One instance is set on several views of an article row; each click forwards the owning view, the
 * clicked view's id, the row's current content and the article captured at creation to the row's
 * ContentItemClickListener, and does nothing while none is set.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.view.View;

import com.iflytek.readassistant.business.data.content.ArticleInfo;

/***
 * [ 文章Item项点击事件监听器，不同模版的ItemView共用 ]
 */
final class CommonArticleClickListener implements View.OnClickListener {
    final CommonArticleView view;
    private ArticleInfo article;

    public CommonArticleClickListener(CommonArticleView commonArticleView,
                                      ArticleInfo article)
    {
        this.view = commonArticleView;
        this.article = article;
    }


    @Override
    public final void onClick(View v)
    {
        if (view.contentList != null)
            view.contentList.onComponentClicked(view, v.getId(), view.content, article);
    }
}
