/*
 * Book mall screen: it builds a title bar with a search icon, finds the content list, and hands
 * the list to a presenter that loads it. The activity serves as the presenter's view; the
 * presenter is attached in onCreate, asked to refresh, and detached in onDestroy, so it reaches
 * the list only between those two calls.
 */
package com.iflytek.readassistant.ui.novelmall.view;

import android.os.Bundle;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.novelmall.presenter.NovelMallPresenter;
import com.iflytek.readassistant.ui.novelmall.presenter.NovelMallView;

/**
 * 书城
 */
public class NovelMallActivity extends BaseActivity implements NovelMallView {

    private ContentListView<Object, ContentItem> contentListView;

    private PageTitleView pageTitleView;

    private NovelMallPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_novel_mall);
        pageTitleView = (PageTitleView) findViewById(R.id.page_title);
        // Both side images get 15dp padding on each side, converted to pixels for this screen, and
        // the right image becomes a search icon whose tap opens the search screen.
        pageTitleView.setMiddleTextSize(17.0F)
                .setMiddleText("书城")
                .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
                .showRightImage()
                .setRightImageSearchIcon()
                .setRightImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
                .setRightImageClickListener(new SearchEntryClickListener(this));

        contentListView = (ContentListView<Object, ContentItem>) findViewById(R.id.content_list_view);
        // The presenter is created with this activity and then attached to it as its view.
        presenter = new NovelMallPresenter(this);
        presenter.attachView(this);
        // Attach comes before the refresh so the presenter already holds this view, and through
        // getContentListView the list, when it starts loading.
        presenter.refreshIfConnected();
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final void showError(String message) {

    }

    @Override
    public final ContentListView<Object, ContentItem> getContentListView() {
        return contentListView;
    }

    @Override
    public final void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after the activity's own teardown ends the pairing made in onCreate.
        presenter.detachView();
    }

}
