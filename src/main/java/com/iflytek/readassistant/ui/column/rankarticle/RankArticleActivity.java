/*
 * Screen that lists every article of one ranked column. onCreate reads a ColumnInfo from the
 * intent, fills a blank title or description from ColumnConfig, and finishes the screen when the
 * extra is missing or has no column id. It then wires the list view to a RankArticleAdapter and
 * the scroll listener to the title bar. Finally it creates a RankArticlePresenter, which loads the
 * articles and calls back through the RankArticleView methods here to switch between the list and
 * an error area that also shows the loading state.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.column.ColumnConfig;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.column.ColumnPageType;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;

/**
 * 热门栏目全部文章界面
 * 
 */
public class RankArticleActivity extends BaseActivity implements RankArticleView {

    private ContentListView<ColumnPageType, ContentItem> contentListView;
    private LinearLayout layoutErrorPart;
    private ColumnInfoView columnInfoView;
    private ErrorView errorView;

    /**
     * 当前栏目信息
     */
    private ColumnInfo columnInfo;
    /**
     * 控制器
     */
    RankArticlePresenter presenter;
    private RankArticleAdapter adapter;

    /**
     * 标题栏
     */
    SimpleImmerseTitleView titleView;
    /**
     * Shared by the retry and network-error states; a click reruns the presenter's loadData.
     */
    private View.OnClickListener retryClickListener = new RankArticleRetryListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_rank_article);

        boolean parseSuccess = false;

        // 解析参数
        Intent intent = getIntent();
        if (intent != null) {
            ColumnInfo tempColumnInfo = (ColumnInfo) intent
                    .getSerializableExtra("EXTRA_COLUMN_INFO");
            // A column without an id counts as a failed parse, the same as a missing extra.
            if (tempColumnInfo != null && !StringUtils.isEmpty(tempColumnInfo.getColumnId())) {
                columnInfo = tempColumnInfo;
                if (CommonUtils.isCharSequenceEmpty(columnInfo.getTitle())) {
                    columnInfo.setTitle(ColumnConfig.getTitle(tempColumnInfo.getColumnId()));
                }
                if (CommonUtils.isCharSequenceEmpty(tempColumnInfo.getDesc())) {
                    columnInfo.setDesc(ColumnConfig.getDescription(tempColumnInfo.getColumnId()));
                }
                parseSuccess = true;
            }
        }

        // On failure the screen closes before any view is looked up, so the view fields stay null.
        if (!parseSuccess) {
            showToast("栏目为空");
            finish();
            return;
        }

        contentListView = (ContentListView<ColumnPageType, ContentItem>) findViewById(R.id.content_list_view);
        layoutErrorPart = (LinearLayout) findViewById(R.id.layout_error_part);
        columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view);
        errorView = (ErrorView) findViewById(R.id.rank_article_error_view);

        adapter = new RankArticleAdapter(this);
        contentListView.setAdapter(adapter);
        titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
        // Scrolling updates the immersive title bar through titleView, which is assigned on the
        // line above.
        contentListView.getPullListView().setScrollListener(new RankArticleScrollListener(this));

        // attachView must follow the findViewById calls, because it hands getContentListView() to
        // the list presenter; loadData then shows either the loading state or the network error.
        presenter = new RankArticlePresenter();
        presenter.attachView(this);
        presenter.loadData();

        columnInfoView.setColumn(columnInfo);
    }

    @Override
    protected void onDestroy() {
        // The header view is null when onCreate finished early; lock is called before the base
        // class teardown.
        if (columnInfoView != null) {
            columnInfoView.lock();
        }

        super.onDestroy();
        // The adapter is destroyed after super.onDestroy and then dropped, which also detaches its
        // state-refresh helper.
        if (adapter != null) {
            adapter.destroy3();
            adapter = null;
        }
    }

    @Override
    public final void showError(String errorMessage) {
        contentListView.setVisibility(View.GONE);
        layoutErrorPart.setVisibility(View.VISIBLE);
        errorView.setErrorText(errorMessage).showLoading();
    }

    @Override
    public final void hideLoading() {
        contentListView.setVisibility(View.VISIBLE);
        layoutErrorPart.setVisibility(View.GONE);
    }

    @Override
    public final void showColumnInfo(ColumnInfo columnInfo) {
        contentListView.setVisibility(View.VISIBLE);
        layoutErrorPart.setVisibility(View.GONE);
        if (columnInfo != null) {
            columnInfoView.setColumn(columnInfo);
            titleView.setTitle(columnInfo.getTitle());
        }
    }

    @Override
    public final void showErrorWithRetry(boolean showRetry, String errorMessage) {
        contentListView.setVisibility(View.GONE);
        layoutErrorPart.setVisibility(View.VISIBLE);
        errorView.setErrorText(errorMessage).showError(showRetry ? retryClickListener : null);
    }

    @Override
    public final void showNetworkError() {
        contentListView.setVisibility(View.GONE);
        layoutErrorPart.setVisibility(View.VISIBLE);
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryClickListener);
    }

    @Override
    public final ContentListView<ColumnPageType, ContentItem> getContentListView() {
        return contentListView;
    }
}
