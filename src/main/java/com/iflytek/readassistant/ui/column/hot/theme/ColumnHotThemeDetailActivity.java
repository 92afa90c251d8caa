/*
 * Shows one theme's detail page. It reads the ThemeInfo passed in the intent, fills the header and
 * title, and hands the article list to a ColumnHotThemePresenter, which reports back through a
 * ColumnHotThemeStateView. The retry and state listeners are created with the activity, so they
 * exist before onCreate wires them in. Loading starts from onCreate and again from the retry
 * button, both through showLoadingState, and the presenter is released in onDestroy.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

/**
 * 热门栏目-专题详情界面
 *
 */
public class ColumnHotThemeDetailActivity extends BaseActivity {
    /**
     * 文章列表展示控件
     */
    ArticleListView articleListView;
    /**
     * 专题信息展示控件（专题标题，专题说明，专题图片）
     */
    private ThemeInfoView themeInfoView;
    /**
     * 错误信息展示区域
     */
    LinearLayout errorPartLayout;
    /**
     * 错误信息展示view
     */
    ErrorView errorView;
    /**
     * 要显示的专题信息通过Intent传递过来
     */
    private ThemeInfo themeInfo;
    /**
     * 专题文章列表的业务封装类
     */
    private ColumnHotThemePresenter presenter;
    /**
     * 顶部标题view
     */
    SimpleImmerseTitleView titleView;

    // 点击重试
    View.OnClickListener retryClickListener = new ColumnHotThemeRetryClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_special_detail);
        // 获取专题信息
        boolean hasTheme = false;
        Intent intent = getIntent();
        ThemeInfo themeHome = null;
        // A missing intent or a missing extra leaves hasTheme false, and the activity then toasts
        // and finishes before any view lookup.
        if (null != intent) {
            themeHome = (ThemeInfo) intent.getSerializableExtra("EXTRA_THEME_INFO");
            if (null != themeHome) {
                themeInfo = themeHome;
                hasTheme = true;
            }
        }

        if (!hasTheme) {
            showToast("栏目为空");
            // The return keeps onCreate from reaching the code below, which reads themeInfo and
            // would find it null.
            finish();
            return;
        }

        // 初始化itemview
        articleListView = (ArticleListView) findViewById(R.id.special_detail_article_list_view);
        themeInfoView = (ThemeInfoView) findViewById(R.id.theme_info_view_error);
        errorPartLayout = (LinearLayout) findViewById(R.id.layout_error_part);
        errorView = (ErrorView) findViewById(R.id.error_view);
        themeInfoView.bindThemeInfo(themeInfo);
        titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
        titleView.setTitle(themeInfo.getTitle());

        // The scroll listener reads titleView from this activity, so titleView is assigned just
        // above, before the listener is attached.
        articleListView.getPullListView().setScrollListener(new ColumnHotThemeScrollListener(this));

        // 获取数据，更新itemview
        presenter = new ColumnHotThemePresenter();
        // The list view has to be bound before loading starts, because results are pushed into the
        // list presenter that setContentListView2 connects to this view.
        presenter.setContentListView2(articleListView);
        presenter.setStateView(stateListener);
        presenter.setThemeInfo(themeInfo);
        showLoadingState();
    }

    /**
     * 是否响应滑动返回
     *
     * @return
     */
    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final boolean isSpeechEnabled() {
        return true;
    }

    /**
     * 显示服务器加载状态
     */
    final void showLoadingState() {
        // The list is hidden and loading is shown before the request; ColumnHotThemeStateListener
        // switches the views back on success or error. The retry button reuses this same path.
        articleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText("正在加载");
        errorView.showLoading();
        // 加载数据
        presenter.loadData();
    }

    /**
     * 定义接口回调监听器
     */
    private ColumnHotThemeStateView stateListener = new ColumnHotThemeStateListener(
            this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate finished early for a missing theme, since it is
        // only created after that check; hence the null test.
        if (presenter != null) {
            presenter.release();
        }
        presenter = null;
    }


}
