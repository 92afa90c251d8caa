/*
 * Article search screen, started with its query in the "EXTRA_SEARCH_WORDS" intent extra. onCreate
 * wires the toolbar and search box, binds the list to a SearchListenArticlePresenter, registers
 * itself as that presenter's view and runs the first search at once. Every later search goes
 * through search, which also records the query in recent history.
 */
package com.iflytek.readassistant.ui.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.search.RecentSearchKeywordsManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.search.ContentSearchBoxView;
import com.iflytek.readassistant.ui.search.ContentSearchListener;
import com.iflytek.readassistant.ui.search.recent.SearchKeyword;

public class SearchListenArticleActivity extends BaseActivity implements SearchListenArticleView {
    /**
     * Package-visible, like searchBox, so SearchBoxCallback and the click listeners can reach it.
     */
    View searchButton;
    ContentSearchBoxView searchBox;
    private View backButton;
    private ArticleListView articleList;
    private ErrorView errorView;
    private String keyword = null;
    private SearchListenArticlePresenter presenter;
    /**
     * One listener serves both the back and the search button, telling them apart by view id.
     */
    private View.OnClickListener backListener = new ToolbarClickListener(this);
    private ContentSearchListener searchBoxCallback = new SearchBoxCallback(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_listen_article);
        boolean passed = true;
        Intent intent = getIntent();
        // A missing intent shows a parse-failure toast and closes the screen. An intent without
        // the extra leaves keyword null and is not treated as an error.
        if (intent == null) {
            passed = false;
        } else {
            this.keyword = intent.getStringExtra("EXTRA_SEARCH_WORDS");
        }
        if (!passed) {
            showToast("数据解析失败");
            finish();
            return;
        }
        this.backButton = findViewById(R.id.imgview_back_btn);
        this.searchButton = findViewById(R.id.btn_search);
        this.searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
        this.articleList = (ArticleListView) findViewById(R.id.suggest_article_list_view);
        this.errorView = (ErrorView) findViewById(R.id.loading_view_search_article);
        this.backButton.setOnClickListener(this.backListener);
        this.searchButton.setOnClickListener(this.backListener);
        this.searchBox.setInputText(this.keyword);
        this.searchBox.setSearchHint("搜索“我的听单”中的文章");
        this.searchBox.switchFocus(false);
        this.searchBox.setSearchListener(this.searchBoxCallback);
        this.presenter = new SearchListenArticlePresenter();
        this.presenter.bindList(this.articleList);
        this.presenter.setCallback(this);
        // The first search reads the box text, so it gets the same trimming and empty check as
        // later searches.
        search(this.searchBox.getInputText());
    }

    /**
     * Trims the query, so "  news " becomes "news", and adds it to recent history only when it is
     * non-empty. Empty or null input still reaches the presenter, which answers with a prompt
     * toast.
     */
    final void search(String keywords) {
        if (keywords != null) {
            keywords = keywords.trim();
        }
        this.keyword = keywords;
        if (!StringUtils.isEmpty(keywords)) {
            RecentSearchKeywordsManager.getInstance().addRecent(new SearchKeyword(keywords));
        }
        this.presenter.search(keywords);
    }

    /**
     * The presenter calls this with a loading message: the list goes GONE and the error view shows
     * the text in its loading state.
     */
    @Override
    public final void showError(String message) {
        this.articleList.setVisibility(8);
        this.errorView.setVisibility(0);
        this.errorView.setErrorText(message);
        this.errorView.showLoading();
    }

    @Override
    public final void hideLoading() {
        this.articleList.setVisibility(0);
        this.errorView.setVisibility(8);
    }

    @Override
    public final void showList() {
        this.articleList.setVisibility(0);
        this.errorView.setVisibility(8);
    }

    @Override
    public final void showRetryError(String message) {
        this.articleList.setVisibility(8);
        this.errorView.setVisibility(0);
        this.errorView.setErrorText(message);
        this.errorView.showError(new SearchBoxClickListener(this));
    }

    @Override
    public final void showNetworkError() {
        this.articleList.setVisibility(8);
        this.errorView.setVisibility(0);
        // setErrorText returns the ErrorView, so the call that shows the error with a settings
        // option is chained onto it.
        this.errorView.setErrorText("网络未连接").showErrorWithSettings(new SearchIconClickListener(this));
    }
}
