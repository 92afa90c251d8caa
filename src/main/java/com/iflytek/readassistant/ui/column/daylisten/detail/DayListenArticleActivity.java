/*
 * Screen listing the articles of one day-listen set. onCreate reads the DayListenInfo extra and
 * finishes with a toast if it is missing. It then titles the page with a duration summary and a
 * "换一批" refresh action, puts the adapter on the list, attaches a presenter and requests the
 * articles. The presenter answers through the DayListenView callbacks, which switch between the
 * result layout and the error view. A list is shown in blue with white text; the empty and offline
 * states are shown in white. Refresh and retry go back through loadArticles or the presenter with
 * the same set id.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.column.ColumnPageType;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.skin.manager.SkinHelper;

public class DayListenArticleActivity extends BaseActivity implements DayListenView {
    private PageTitleView titleView;
    private FrameLayout rootLayout;
    private ContentListView<ColumnPageType, ContentItem> contentListView;
    private LinearLayout resultLayout;
    private ErrorView errorView;

    private DayListenArticleAdapter adapter;
    /**
     * Package-private so the refresh and reload listeners can read the set and reach the
     * presenter.
     */
    DayListenArticlePresenter presenter;

    DayListenInfo dayListenInfo;
    /**
     * This listener is handed to the error view by the empty and network-error states to trigger a
     * reload.
     */
    private View.OnClickListener retryListener = new DayListenReloadListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_day_listen_article);

        // A missing intent and a missing extra are treated alike: the screen shows a toast and
        // closes before any view is looked up or any request is sent.
        boolean isValid = true;
        Intent intent = getIntent();
        if (null == intent) {
            isValid = false;
        } else {
            dayListenInfo = (DayListenInfo) intent.getSerializableExtra("EXTRA_DAY_LISTEN_INFO");
            if (dayListenInfo == null) {
                isValid = false;
            }
        }

        if (!isValid) {
            showToast("暂无文章");
            finish();
            return;
        }

        // Computed only after validation, because it reads dayListenInfo.
        String countText = getCountText();

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setMiddleTextSize(17.0F).setMiddleText(countText)
                .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
                .setRightText("换一批").setRightTextSize(16.0F)
                .setRightTextColor(R.color.color_white_text)
                .setRightTextClickListener(new DayListenRefreshListener(this));

        rootLayout = (FrameLayout) findViewById(R.id.day_listen_article_root);
        contentListView = (ContentListView<ColumnPageType, ContentItem>) findViewById(R.id.day_listen_article_content_listview);
        resultLayout = (LinearLayout) findViewById(R.id.day_listen_article_result_part);
        errorView = (ErrorView) findViewById(R.id.day_listen_article_error_view);
        errorView.applyLoadingBackground();
        adapter = new DayListenArticleAdapter(this);
        contentListView.setAdapter(adapter);
        // The presenter is attached after the list has its adapter, and loadArticles runs last, so
        // the request goes out only once views, adapter and presenter all exist.
        presenter = new DayListenArticlePresenter();
        presenter.attachView(this);

        loadArticles();
    }

    /**
     * Treats the duration as seconds and rounds down to whole minutes. Below two hours the text is
     * in minutes with a minimum of 1, so 30 gives "1分钟内容" and 90 gives "1分钟内容". A duration of 0 or
     * less leaves "0分钟内容".
     */
    private String getCountText() {
        long duration = dayListenInfo.getDuration();
        int time = 0;
        String timeUnit = "分钟";
        if (duration > 0) {
            time = Integer.parseInt(String.valueOf(duration / 60));
            if (duration < 2 * 60 * 60) {
                timeUnit = "分钟";
                if (time <= 0) {
                    time = 1;
                }
            } else {
                // The minute count is divided again with truncation, so 7200 gives 120 minutes and
                // then "2小时", and 9000 gives 150 minutes and then still "2小时".
                time = Integer.parseInt(String.valueOf(time / 60));
                timeUnit = "小时";
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(time).append(timeUnit).append("内容");
        return sb.toString();
    }

    /**
     * Does nothing before onCreate has set up the presenter and set. It is called from onCreate
     * and from the "换一批" listener.
     */
    final void loadArticles() {
        if (presenter == null || dayListenInfo == null) {
            return;
        }
        presenter.sendDayListenArticleRequest(dayListenInfo.getDayListenId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is nulled after destroy3, and showList checks for null before using it.
        if (null != adapter) {
            adapter.destroy3();
            adapter = null;
        }
    }

    @Override
    public final void showError(String error) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(error).showLoading();
    }

    @Override
    public final void hideLoading() {
        resultLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showList(boolean isFromCache) {
        titleView.setMiddleTextColor(R.color.color_white_text)
                .setTitleBackgroundColor(R.color.blue_b452bcfd)
                .setLeftImageSrc(R.drawable.ra_ic_state_back_white)
                .setRightTextVisible(true);
        SkinHelper.createBuilder(rootLayout)
                .addAttr("background", R.color.blue_b452bcfd).apply(false);
        resultLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The first article is played automatically only when the list came from cache.
        if (null != adapter && isFromCache) {
            adapter.playFirstArticle();
        }
    }

    @Override
    public final void showEmptyView(boolean needReload, String text) {
        titleView.setMiddleTextColor(R.color.ra_color_content)
                .setLeftImageSrc(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);
        SkinHelper.createBuilder(rootLayout)
                .addAttr("background", R.color.color_white_bg).apply(false);
        resultLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A retry action is offered only when needReload is true; otherwise null is passed and no
        // retry is given.
        errorView.setErrorText(text).showError(needReload ? retryListener : null);
    }

    @Override
    public final void showNetworkError() {
        titleView.setMiddleTextColor(R.color.ra_color_content)
                .setLeftImageSrc(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);
        SkinHelper.createBuilder(rootLayout)
                .addAttr("background", R.color.color_white_bg).apply(false);
        resultLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The offline state always offers a retry alongside the settings option.
        errorView.setErrorText("网络未连接")
                .showErrorWithSettings(retryListener);
    }

    @Override
    public final ContentListView<ColumnPageType, ContentItem> getContentListView() {
        return contentListView;
    }
}
