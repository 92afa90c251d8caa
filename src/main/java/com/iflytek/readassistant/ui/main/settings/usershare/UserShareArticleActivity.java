/*
 * Screen listing the user's shared articles as cards, driven by UserShareArticlePresenter.
 * onCreate wires the views, attaches itself to the presenter as its UserShareArticleView and asks
 * it to refresh. The presenter then fills the exposed content list and calls back to switch
 * between the list and the error view. The title shows the total share count from cached user
 * index data. onDestroy detaches and drops the presenter.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.userindex.data.UserIndexData;
import com.iflytek.readassistant.business.userindex.manager.UserIndexDataManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

public class UserShareArticleActivity extends BaseActivity implements UserShareArticleView {

    UserShareArticlePresenter presenter;

    private PageTitleView titleView;
    private ContentListView<Object, ShareCardInfo> contentListView;
    private ErrorView errorView;
    private OnClickListener clickListener = new RetryClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setLeftImagePadding(UiUtils.dipToPx(this, 15),
                UiUtils.dipToPx(this, 15)).setMiddleTextSize(17);
        contentListView = (ContentListView<Object, ShareCardInfo>) findViewById(R.id.user_share_content_list_view);
        errorView = (ErrorView) findViewById(R.id.user_share_error_view);
        presenter = new UserShareArticlePresenter(this);
        // The view is attached before refresh so that results delivered by the presenter have a
        // view to update.
        presenter.attachView(this);
        UserIndexData userIndexData = UserIndexDataManager.getInstance().getUserIndexData();
        // Falls back to "--" when no index data is cached; a count of 12 gives the title 我的分享·12篇.
        String totalShareCount = userIndexData != null ? userIndexData.getShareCount() + "" : "--";
        titleView.setMiddleText("我的分享·" + totalShareCount + "篇");
        presenter.refresh();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public final void showError(String errorMsg) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(errorMsg).showLoading();
    }

    @Override
    public final void hideLoading() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void finishLoadMore() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showStatusMessage(boolean showVisit, String hint) {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(hint).showError(showVisit ? clickListener : null);
    }

    @Override
    public final void showNetworkError() {
        // Same swap as showStatusMessage, with the fixed no-network text and the settings variant
        // of the error view.
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText("网络未连接").showErrorWithSettings(clickListener);
    }

    @Override
    public final ContentListView<Object, ShareCardInfo> getContentListView() {
        return contentListView;
    }
}
