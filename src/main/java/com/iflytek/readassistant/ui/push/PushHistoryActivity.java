/*
 * Shows the push message history screen: a content list, an error view that also shows loading,
 * and a switch for the news push setting. onCreate wires the adapter into the list, then creates
 * and attaches PushHistoryPresenter, then calls showLoading, which asks the presenter to load. The
 * presenter reports back through the PushHistoryView methods here, which swap between the list and
 * the error view. The retry and switch listeners both call back into this activity.
 */
package com.iflytek.readassistant.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.content.PushMessageInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 推送消息历史
 */

public class PushHistoryActivity extends BaseActivity implements PushHistoryView {

    private     ContentListView<Object, PushMessageInfo>                       contentList;

    private     ErrorView                   errorView;

    private     ImageView                   switchButton;

    private     PushHistoryAdapter                     adapter;

    private     PushHistoryPresenter                   presenter;

    /**
     * Created with the activity and reused by both error states; a tap goes back through
     * showLoading.
     */
    private View.OnClickListener retryListener = new PushRetryClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_push_history);

        PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setMiddleTextSize(17f)
                .setMiddleText("\u63a8\u9001\u6d88\u606f")
                .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0));
        contentList = (ContentListView)findViewById(R.id.content_list_view);

        switchButton = (ImageView) findViewById(R.id.push_history_switch_btn);

        adapter = new PushHistoryAdapter(this);
        contentList.setAdapter(adapter);
        errorView = (ErrorView)findViewById(R.id.error_view);
        errorView.setLoadingText("\u6b63\u5728\u52a0\u8f7d");
        errorView.showLoading();

        // Runs before the switch listener is set, so the switch shows the stored state from the
        // start.
        refreshSwitchState();

        // 设置推送开关
        switchButton.setOnClickListener(new PushSwitchClickListener(this));

        // The presenter must exist before showLoading, which calls presenter.loadData. attachView
        // runs first so the list is already wired to the controller.
        presenter = new PushHistoryPresenter();
        presenter.attachView(this);
        showLoading();
    }

    /**
     * 刷新推送开关状态
     */
    final void refreshSwitchState() {
        // The setting defaults to true, so a switch that was never touched shows as subscribed.
        boolean isSubscribed = SettingsStore.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true);
        switchButton.setSelected(isSubscribed);
    }

    /**
     * 显示加载中状态
     */
    final void showLoading() {
        contentList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showLoading();
        presenter.loadData();
    }

    @Override
    public final void showError(String s) {
        // do nothing
    }

    @Override
    public final void hideLoading() {
        // do nothing
    }

    @Override
    public final void showContent() {
        contentList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(boolean hasError, String message) {
        contentList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Only an error with hasError true gets a retry action; false passes null as the listener.
        errorView.setErrorText(message).showError(hasError ? retryListener : null);
    }

    @Override
    public final void hideLoading2() {
        contentList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The offline state uses its own fixed text and the settings variant of the error view,
        // still with the retry listener.
        errorView.setErrorText("\u7f51\u7edc\u672a\u8fde\u63a5").showErrorWithSettings(retryListener);
    }

    @Override
    public final ContentListView<Object, PushMessageInfo> getContentListView() {
        return this.contentList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each part is released and its field cleared; the checks skip a field that is already
        // null.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (adapter != null) {
            adapter.destroy3();
            adapter = null;
        }
    }
}
