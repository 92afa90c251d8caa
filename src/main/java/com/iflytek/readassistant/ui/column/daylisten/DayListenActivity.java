/*
 * Hosts the daily-listen column page. It checks the column passed in the launching Intent, sets up
 * the title, list, result area and error view, then hands loading to a DayListenPresenter. The
 * presenter chooses the visible state through the show and hide methods below, and each of them
 * toggles the result part and the error view together so that exactly one is visible. Retry
 * buttons in the error view run the presenter's loadData again.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.column.ColumnConfig;
import com.iflytek.readassistant.ui.column.ColumnPageType;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

public class DayListenActivity extends BaseActivity implements DayListenPageView {

    private PageTitleView titleView;

    private ContentListView<ColumnPageType, DayListenInfo> contentListView;

    private LinearLayout resultPart;

    private ErrorView errorView;

    DayListenPresenter presenter;

    private ColumnInfo columnInfo;

    private DayListenAdapter adapter;

    /**
     * This listener is built at construction, before presenter is assigned, which works because it
     * reads activity.presenter only when clicked. The button only appears after onCreate has set
     * presenter.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_day_listen);
        // 栏目信息
        Intent intent = getIntent();
        ColumnInfo extraColumnInfo = intent == null ? null : (ColumnInfo) intent
                .getSerializableExtra("EXTRA_COLUMN_INFO");
        // A missing Intent, extra or column ID shows a toast and closes the page. Returning here
        // leaves adapter null, which onDestroy checks for.
        if (extraColumnInfo == null || StringUtils.isEmpty(extraColumnInfo.getColumnId())) {
            showToast("栏目为空");
            finish();
            return;
        } else {
            this.columnInfo = extraColumnInfo;
        }

        // columnInfo and extraColumnInfo are the same object, so the fallback title and
        // description from ColumnConfig are written into the object received from the Intent.
        if (CommonUtils.isCharSequenceEmpty(columnInfo.getTitle())) {
            columnInfo.setTitle(ColumnConfig.getTitle(extraColumnInfo.getColumnId()));
        }
        if (CommonUtils.isCharSequenceEmpty(extraColumnInfo.getDesc())) {
            columnInfo.setDesc(ColumnConfig.getDescription(extraColumnInfo.getColumnId()));
        }
        // 标题
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setMiddleTextSize(17.0f).setMiddleText(columnInfo.getTitle())
                .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0));


        // 列表控件
        contentListView = (ContentListView<ColumnPageType, DayListenInfo>) findViewById(
                R.id.listen_anytime_content_listview);

        // 结果列表部分
        resultPart = (LinearLayout) findViewById(R.id.listen_anytime_result_part);
        // 错误信息视图
        errorView = (ErrorView) findViewById(R.id.listen_anytime_error_view);
        // 适配器
        adapter = new DayListenAdapter(this);
        // The adapter and list view are set before the presenter binds, because attachView hands
        // this list view to the content presenter.
        contentListView.setAdapter(adapter);

        // attachView must run before loadData, since loadData skips every UI update while no view
        // is attached.
        presenter = new DayListenPresenter();
        // presenter绑定view
        presenter.attachView(this);
        // presenter开始加载数据
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Clearing the field after destroy3 keeps a second destroy from calling it again.
            adapter.destroy3();
            adapter = null;
        }
    }

    @Override
    public final void showError(String error) {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The presenter uses this as its loading state: the given text is shown with the error
        // view switched to showLoading.
        errorView.setErrorText(error).showLoading();
    }

    @Override
    public final void hideLoading() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showResultList() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showRetryableError(boolean retryable, String error) {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A non-retryable error passes a null listener; for example, the load callback sends false
        // for an empty list.
        errorView.setErrorText(error).showError(retryable ? retryListener : null);
    }

    @Override
    public final void showNetworkError() {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Unlike showRetryableError, this uses showErrorWithSettings and attaches the retry
        // listener every time.
        errorView.setErrorText("网络未连接")
                .showErrorWithSettings(retryListener);
    }

    @Override
    public final ContentListView<ColumnPageType, DayListenInfo> getContentListView() {
        return contentListView;
    }
}
