/*
 * Hosts the home channel's article list. onCreate builds a HomeArticlePresenter; bindContentView
 * then finds the list and subscribe-guide views, attaches the presenter with a
 * SubscribeGuideCallback as its loading-state listener, and requests the first data. Visibility
 * and foreground events from the base class ask the presenter to resume, and only the tab-click
 * refresh types reach presenter.refreshList. onDestroy releases the presenter and sets it to null,
 * which is why the later callbacks check it for null.
 */
package com.iflytek.readassistant.biz.channel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.channel.news.constant.RefreshType;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.SubscribeGuideView;
import com.iflytek.readassistant.ui.main.article.HomeArticlePresenter;
import com.iflytek.readassistant.ui.main.article.HomeArticleView;
import com.iflytek.readassistant.ui.main.article.LoadingStateListener;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 首页频道的Fragment
 *
 */
public final class ArticleHomeFragment extends ChannelFragmentBase implements HomeArticleView {

    /**
     * 文章列表View
     */
    private ArticleListView articleListView;
    /**
     * 订阅引导控件
     */
    SubscribeGuideView subscribeGuideView;

    /*
     * 文章列表presenter
     */
    private HomeArticlePresenter presenter;

    /**
     * Built with this fragment itself; it reads and toggles subscribeGuideView, which is only set
     * once bindContentView has run.
     */
    private LoadingStateListener guideCallback = new SubscribeGuideCallback(this);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before bindContentView, which uses it without a null
        // check.
        presenter = new HomeArticlePresenter();
    }


    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_article_home;
    }

    @Override
    public final void bindContentView(View sourceView) {
        articleListView = (ArticleListView) sourceView.findViewById(R.id.suggest_article_list_view);
        subscribeGuideView = (SubscribeGuideView) sourceView.findViewById(R.id.subscribe_guide_view);

        // The view and the listener are attached before requestFirst, so the first load can
        // already report to this fragment and to the guide callback.
        presenter.attachView(this);
        presenter.setLoadingStateListener(guideCallback);
        //首次加载数据
        presenter.requestFirst();

        // 当前Fragment只用于首页频道
        SkinHelper.createBuilder(sourceView).apply(true);
    }

    @Override
    protected final void onVisible() {
        // super.onVisible may call refresh with PAGE_VISIBLE, which this class ignores, so for the
        // list this event amounts to resuming the presenter.
        super.onVisible();
        if (null != presenter) {
            presenter.handleResume();
        }
    }

    @Override
    public final void onExplorePageForeground() {
        super.onExplorePageForeground();
        if (presenter != null) {
            presenter.handleResume();
        }
    }

    /**
     * 关闭页面时候的操作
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
    public final ArticleListView getListView() {
        return articleListView;
    }

    public final void onReload() {
        //未实现
    }

    @Override
    public final boolean canRefresh() {
        // Refreshing is allowed unless the subscribe guide is on screen; a missing guide view
        // counts as allowed.
        return subscribeGuideView == null
                || subscribeGuideView.getVisibility() != View.VISIBLE;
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
        //页面错误显示，暂未处理
    }

    @Override
    public final void refresh(int type) {
        // Tab clicks always arrive here because the base class forces them; the time-based
        // PAGE_VISIBLE and PAGE_FOREGROUND types fall through and do nothing in this fragment.
        if (type == RefreshType.TAB_CLICK
                || type == RefreshType.EXPLORE_TAB_CLICK) {
            if (presenter != null) {
                Logger.debug("HomeArticlePresenter", "handleRefresh()");
                presenter.refreshList();
            }
        }
    }
}
