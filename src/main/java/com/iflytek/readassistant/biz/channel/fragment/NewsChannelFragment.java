/*
 * Shows an article list for a channel. onCreate picks the presenter by channel id: "1000001" gets
 * a RecommendPresenter and any other id a NewsFragmentPresenter bound to that id. With no channel,
 * no presenter is made. bindContentView attaches the view and asks for the first page, any refresh
 * type calls presenter.onRefresh, and onDestroy releases and clears the presenter.
 */
package com.iflytek.readassistant.biz.channel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.biz.channel.presenter.NewsFragmentPresenter;
import com.iflytek.readassistant.biz.channel.presenter.NewsListView;
import com.iflytek.readassistant.biz.channel.presenter.RecommendPresenter;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.skin.manager.SkinHelper;

/**
  * 类用途：文章/主题列表展示
  * 
 */
public final class NewsChannelFragment extends ChannelFragmentBase implements NewsListView {
	/**
	 * 文章列表实例
	 */
	private ArticleListView articleListView;

	/**
	 * 文章列表相关事件处理实例
	 */
	private NewsFragmentPresenter presenter;

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindContentView calls the presenter without a null check, so a channel must be set
		// before onCreate runs.
		if (getChannel() != null) {
			String id = getChannel().getChannelId();
			if ("1000001".equals(id)) {
				// 推荐频道使用专门的处理类（推荐列表、专栏）
                presenter = new RecommendPresenter();
            } else {
				// 构造业务类时候传入频道id
				presenter = new NewsFragmentPresenter(id);
			}
		}
	}

	/**
	 * 视图初始化显示
	 */
	@Override
	public final void bindContentView(View sourceView) {
		articleListView = (ArticleListView) sourceView.findViewById(R.id.news_channel_article_list_view);
		
		presenter.attachView(this);
		//首次加载数据
		presenter.requestFirstPage();

		SkinHelper.createBuilder(sourceView).apply(true);
	}

	/**
	 * 布局设置
	 */
	@Override
	public final int getContentLayoutId() {
		return R.layout.ra_fragment_channel_news;
	}

	/**
	 * 页面销毁，资源释放
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.release();
			presenter = null;
		}
	}

	@Override
	public final ArticleListView getArticleListView() {
		return articleListView;
	}

	@Override
	public final void onReload() {
		//保留，暂无相关业务
	}

	@Override
	public final boolean isViewActive() {
		// The list's active state is simply whether the tab is visible.
		return isTabVisible();
	}

	@Override
	public final void hideLoading() {
		// 列表的下拉刷新即加载状态
		if (articleListView != null) {
			articleListView.stopRefresh();
		}
	}

	@Override
	public final void showError(String errorCode) {
		//保留,暂无需求
	}

	@Override
	public final void refresh(int type) {
		// Unlike the home fragment, every refresh type is passed on, including the time-based ones
		// from the base class.
		if (presenter != null) {
			presenter.onRefresh();
		}
	}
}
