/*
 * Screen that shows one subscribed account and its articles. The account comes from the intent's
 * serialized extra; without it the screen finishes at once. onCreate builds the views and wires a
 * SubscribeDetailPresenter to the list view and to a SubscribeDetailViewCallback, which switches
 * between the list, the info header and the error view. The helper listeners read the
 * package-private view fields directly. Every load, whether first or a retry, goes through
 * reloadContent.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.ui.main.explore.hot.HotItemStyle;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;

/**
 * 
 * 公众号详情界面
 */
public class SubscribeDetailActivity extends BaseActivity
{

	/**
	 * Shown with the error view and hidden once content arrives, because the list then shows the
	 * info through its header item.
	 */
	LinearLayout infoViewLayout;

	ArticleListView articleListView;

	ErrorView errorView;

	SimpleImmerseTitleView titleView;

	private SubscribeInfo subscribeInfo;

	SubscribeInfoView subscribeInfoItemView;

	private SubscribeDetailPresenter presenter;

	private SubscribeDetailView presenterCallback;

	/**
	 * Shared by both error screens, so a retry from either calls reloadContent.
	 */
	View.OnClickListener retryListener = new ErrorRetryClickListener(this);

	@Override
	protected final boolean isSwipeBackEnabled()
	{
		return true;
	}

	@Override
	public final boolean isSpeechEnabled()
	{
		return true;
	}

	public SubscribeDetailActivity()
	{
		// Created here rather than in onCreate, so the callback already exists when onCreate hands
		// it to the presenter.
		presenterCallback = new SubscribeDetailViewCallback(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_subscribe_detail);
		boolean arrowsValid = false;
		Intent intent = getIntent();
		if (intent != null)
		{
			subscribeInfo = (SubscribeInfo) intent.getSerializableExtra("EXTRA_SUBSCRIBE_INFO");
			arrowsValid = subscribeInfo != null;
		}
		// When the extra is missing, no views are looked up and presenter stays null; onDestroy
		// checks for that.
		if (!arrowsValid)
		{
			showToast("公众号为空");
			finish();
		}
		else
		{
			infoViewLayout = (LinearLayout) findViewById(R.id.subscribe_detail_infoview_layout);
			articleListView = (ArticleListView) findViewById(R.id.subscribe_detail_article_list_view);
			// The list is set to hide source name, subscribe info, title highlight, share and
			// update time, and to show extra info.
			articleListView.setConfig(ShowViewConfigBuilder.create().setShowSourceName(false).setShowSubscribeInfo(false)
					.setShowTitleHighLight(false).hideShare().setShowExtraInfo(true).setShowUpdateTime(false).build());
			errorView = (ErrorView) findViewById(R.id.subscribe_detail_error_view);
			titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
			// Falls back to the account's name when its display name is empty or null.
			String title = subscribeInfo.getShowName();
			if(TextUtils.isEmpty(title) ){
				title = subscribeInfo.getName();
			}
			titleView.setTitle(title);
			// 上滑标题栏变色
			articleListView.getPullListView().setScrollListener(new SubscribeDetailScrollListener(this));

			// The header above the error view is built from the intent's info before any network
			// response; showSubscribeInfo may rebind it later.
			subscribeInfoItemView = new SubscribeInfoView(this,R.layout.ra_view_subscribe_info_item_detail);
			subscribeInfoItemView.setSource(HotItemStyle.DETAIL);
			subscribeInfoItemView.setOnClickListener(new SubscribeInfoClickListener(this));
			subscribeInfoItemView.bind(subscribeInfo);
			infoViewLayout.addView(subscribeInfoItemView);

			errorView.setLoadingText("正在加载");
			errorView.showLoading();
			// 初始化Presenter
			presenter = new SubscribeDetailPresenter();
			// Order matters: the list view and callback must be set before reloadContent, and
			// setSubscribeInfo must come first too, because requestArticles returns early when the
			// account info is null.
			presenter.setContentListView3(articleListView);
			presenter.setViewCallback(presenterCallback);
			presenter.setSubscribeInfo(subscribeInfo);
			reloadContent();
			DataStatisticsHelper.recordOpEvent("FT07001");
		}
	}

	/**
	 * Also called by the retry listener; it needs onCreate's else branch to have run, since it
	 * uses articleListView, errorView and presenter.
	 */
	final void reloadContent()
	{
		// 防止显示空文章列表
		articleListView.setVisibility(View.GONE);
		// 显示加载状态
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();
		// The list stays hidden until the callback calls showContent or an error screen is shown.
		presenter.refresh();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// release also unregisters the presenter from the DOCUMENT event channel.
		if (null != presenter)
		{
			presenter.release();
		}
		presenter = null;
	}

}
