/*
 * Screen showing per-channel share details for one shared article card, passed in the intent as
 * EXTRA_SHARE_CARD_INFO. onCreate validates the card and goes on only when it has an article with
 * a non-empty id. It then looks up the views, hands the card to UserSharePresenter, attaches as
 * its UserShareView and refreshes. The presenter fills the content list and drives the same
 * list/error switching as the article list screen. Invalid input shows a toast and closes the
 * screen.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.share.ShareInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

public class UserShareArticleDetailActivity extends BaseActivity implements UserShareView {

    UserSharePresenter presenter;

    private PageTitleView titleView;
    private ContentListView<Object, ShareInfo> contentListView;
    private ErrorView errorView;
    private OnClickListener clickListener = new DetailRetryClickListener(this);
    private ShareCardInfo shareCard;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share_detail);
        // Stays false unless the intent carries a card whose article info has a non-empty article
        // id; a missing intent, card or article, or an empty id, all count as invalid.
        boolean shareCardValid = false;
        Intent intent = getIntent();
        if(intent != null) {
            shareCard = (ShareCardInfo) intent.getSerializableExtra("EXTRA_SHARE_CARD_INFO");
            if (shareCard != null) {
                ArticleInfo articleInfo = shareCard.getArticleInfo();
                if (articleInfo != null && !TextUtils.isEmpty(articleInfo.getArticleId())) {
                    shareCardValid = true;
                }
            }
        }
        if(!shareCardValid) {
            showToast("参数错误");
            // On this path no view is looked up and presenter stays null.
            finish();
        } else {
            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            titleView.setLeftImagePadding(UiUtils.dipToPx(this, 15),
                    UiUtils.dipToPx(this, 15)).setMiddleTextSize(17).setMiddleText("分享明细");
            contentListView = (ContentListView<Object, ShareInfo>) findViewById(R.id.user_share_content_list_view);
            errorView = (ErrorView) findViewById(R.id.user_share_error_view);
            presenter = new UserSharePresenter(this);
            // The card is handed over before attachView and refresh, so the presenter has it
            // before the first load.
            presenter.setShareCardInfo(shareCard);
            presenter.attachView(this);
            presenter.refresh();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the invalid-intent path, where no presenter was ever created.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public final void showError(String errorMsg) {
        // Puts the error view in its loading state with the message; the list's visibility is left
        // unchanged.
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
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText("网络未连接").showErrorWithSettings(clickListener);
    }

    @Override
    public final ContentListView<Object, ShareInfo> getContentListView() {
        return contentListView;
    }
}
