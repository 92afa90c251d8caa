/*
 * Shows the history list of one column, which arrives as a serialized ColumnInfo under the extra
 * EXTRA_COLUMN_INFO. onCreate checks that argument and fills a missing title or description from
 * ColumnConfig. It then sets up the list adapter in history mode and attaches a
 * ColumnHistoryPresenter, which loads the history and calls back through the ColumnHistoryView
 * methods here. Each display callback shows either the content list or the error part (column info
 * bar plus ErrorView) and hides the other.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;

public class ColumnHistoryActivity extends BaseActivity implements ColumnHistoryView {

    /**
     * Created at the end of onCreate; released and set to null in onDestroy.
     */
    ColumnHistoryPresenter presenter;

    SimpleImmerseTitleView titleView;

    private ColumnInfoView columnInfoView;

    private ErrorView errorView;

    private ColumnListAdapter listAdapter;

    private ContentListView<ColumnPageType, ContentItem> contentListView;

    private LinearLayout errorPart;

    /**
     * Non-null after a valid launch, with a non-empty column id.
     */
    private ColumnInfo column;

    /**
     * One retry listener built around this activity, reused by both error displays.
     */
    private View.OnClickListener retryListener = new ColumnHistoryRetryClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_column_history);

        // 获取启动参数
        boolean isArgumentValid = false;
        Intent intent = getIntent();
        if (intent != null) {
            ColumnInfo columnInfo = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
            // The argument counts as valid only with a non-null column and a non-empty id. The
            // defaults below are written into the passed object itself.
            if (columnInfo != null && !StringUtils.isEmpty(columnInfo.getColumnId())) {
                column = columnInfo;
                // 若栏目名称为空，则使用默认配置
                if (CommonUtils.isCharSequenceEmpty(column.getTitle())) {
                    column.setTitle(ColumnConfig.getTitle(columnInfo.getColumnId()));
                }
                // 若栏目描述文本为空，则使用默认配置
                if (CommonUtils.isCharSequenceEmpty(columnInfo.getDesc())) {
                    column.setDesc(ColumnConfig.getDescription(columnInfo.getColumnId()));
                }
                isArgumentValid = true;
            }
        }

        // Without a valid column the activity shows a toast and finishes before any view lookup,
        // so presenter and adapter stay null; onDestroy's null checks cover that case.
        if (!isArgumentValid) {
            showToast("栏目为空");
            finish();
            return;
        }

        contentListView = (ContentListView<ColumnPageType, ContentItem>) findViewById(R.id.content_list_view);
        // 设置文章列表适配器
        listAdapter = new ColumnListAdapter(this);
        // History mode makes the adapter bind each ColumnView collapsed, which hides its picture,
        // time and history link and uses the date as its title.
        listAdapter.enableHistoryMode();
        contentListView.setAdapter(listAdapter);

        errorPart = (LinearLayout) findViewById(R.id.layout_error_part);
        columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view_error);
        errorView = (ErrorView) findViewById(R.id.error_view);
        // The error part already shows the column's info bar before any load result arrives.
        columnInfoView.setColumn(column);

        titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);

        contentListView.getPullListView().setScrollListener(new ColumnHistoryScrollListener(this));

        presenter = new ColumnHistoryPresenter();
        presenter.attachView(this);
        presenter.setColumnInfo(column);
        presenter.loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Both the presenter and the adapter are released; the adapter's destroy3 also
            // detaches its item-state presenter.
            presenter.releaseResources();
            presenter = null;
        }
        if (null != listAdapter) {
            listAdapter.destroy3();
            listAdapter = null;
        }
    }

    @Override
    public final void showColumnInfo(ColumnInfo columnInfo) {
        contentListView.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);
        columnInfoView.setColumn(columnInfo);
        // The title bar takes the title of the column passed to this call, which can differ from
        // the launch argument.
        titleView.setTitle(columnInfo.getTitle());
    }

    @Override
    public final void showMessage(boolean canRetry, String message) {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        // With canRetry false, no retry listener is passed to the error view.
        errorView.setErrorText(message).showError(canRetry ? retryListener : null);
    }

    @Override
    public final void showNetworkUnavailable() {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        // The network message always offers retry, shown through showErrorWithSettings.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    @Override
    public final ContentListView<ColumnPageType, ContentItem> getContentListView() {
        return contentListView;
    }

    @Override
    public final void hideLoading() {
        contentListView.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);
    }

    @Override
    public final void showError(String errorText) {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        // Unlike showMessage, this path calls showLoading on the error view after setting the
        // text.
        errorView.setErrorText(errorText).showLoading();
    }
}
