/*
 * What HomeArticlePresenter needs from its screen: the list view to fill, and canRefresh, which is
 * checked before page-resume refreshes.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

/**
 * @desc 文章列表视图
 */

public interface HomeArticleView extends PresenterView {

    ArticleListView getListView();
    boolean canRefresh();
}
