/*
 * Screen contract for NewsFragmentPresenter: it supplies the article list view, resumed state, a
 * reload hook and an active-state check.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

/**
 * 新闻列表视图接口
 * 
 */
public interface NewsListView extends PresenterView {
	/**
	 * 取得文章列表视图实例
	 */
	ArticleListView getArticleListView();

	/**
	 * 查询用户可见性
	 */
	boolean isResumed();

	void onReload();

	boolean isViewActive();
}
