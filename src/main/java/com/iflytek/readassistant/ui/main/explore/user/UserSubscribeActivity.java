/*
 * Screen listing the accounts the user follows, with a title bar whose right text opens the
 * management screen. It owns the list view and the error view and hands them to
 * UserSubscribePresenter. The listener and callback objects in its fields call back into this
 * activity's fields. onCreate therefore finds the views first, then creates the presenter and
 * gives it the list view and the state callback, and only then requests the first page.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

public class UserSubscribeActivity extends BaseActivity {

    /**
     * These fields are package-visible because the listener and callback classes read them
     * directly.
     */
    CommonListView listView;
    ErrorView errorView;
    UserSubscribePresenter presenter;
    private PageTitleView titleView;
    private RefreshLoadListener loadMoreListener = new LoadMoreListener(this);
    View.OnClickListener retryClickListener = new RetryClickListener(this);
    private UserSubscribeViewCallback stateCallback = new StateCallback(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ra_activity_user_subscribe);
        this.titleView = (PageTitleView) findViewById(R.id.page_title_view);
        this.titleView.setMiddleTextSize(17.0f).setMiddleText("关注的公众号").setLeftImagePadding(UiUtils.dipToPx(this, 15.0d), UiUtils.dipToPx(this, 15.0d)).setRightTextVisible(true).setRightText("添加更多").setRightTextSize(16.0f).setRightTextColor(R.color.ra_color_content).setRightTextClickListener(new OpenManageClickListener(this));
        this.listView = (CommonListView) findViewById(R.id.user_subscribe_list_view);
        this.errorView = (ErrorView) findViewById(R.id.user_subscribe_error_view);
        this.listView.setLoadMoreListener(this.loadMoreListener);
        this.presenter = new UserSubscribePresenter(this);
        this.presenter.bindListView(this.listView);
        this.presenter.setViewCallback(this.stateCallback);
        // The view callback must be set before this call; without it, requestSubscribeList only
        // logs and loads nothing.
        this.presenter.requestSubscribeList(0);
    }
}
