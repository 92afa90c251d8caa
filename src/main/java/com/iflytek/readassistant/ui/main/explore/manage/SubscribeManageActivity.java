/*
 * Hosts the two-pane subscription management screen: categories on the left and the selected
 * category's subscriptions on the right. A page-level error view covers both lists, and a second
 * error view covers only the right one. onCreate wires the title bar, the list listeners and the
 * presenter, then starts loading the left list. Later state changes arrive through
 * ViewStateListener, which toggles these views. The small listener classes hold this activity and
 * reach the presenter and views through its package-visible fields.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

/**
 * <p> 管理我订阅的栏目界面</p>
 */
public class SubscribeManageActivity extends BaseActivity {

	private PageTitleView titleView;// 头部视图
	LinearLayout listPart;// 列表部分的父布局
	private CommonListView leftListView;// 左边的列表视图
	CommonListView rightListView;// 右边的列表视图
	ErrorView listErrorView;// 右边视图的错误视图
	ErrorView errorView;// 左边视图的错误视图
	/**
	 * Assigned in onCreate; the listeners read it only when their events fire.
	 */
	SubscribeManagePresenter presenter;// 该页面的代理类

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_subscribe_manage);

		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		titleView.setMiddleTextSize(17.0F)
				 .setMiddleText("公众号分类")
				 .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
				 .showRightImage()
				 .setRightImageSearchIcon()
				 .setRightImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
				 .setRightImageClickListener(new SearchEntryClickListener(this));

		// 初始化控件
		listPart = (LinearLayout) findViewById(R.id.subscribe_manage_list_part);
		leftListView = (CommonListView) findViewById(R.id.subscribe_manage_left_list_view);
		rightListView = (CommonListView) findViewById(R.id.subscribe_manage_right_list_view);
		listErrorView = (ErrorView) findViewById(R.id.subscribe_manage_list_error_view);
		errorView = (ErrorView) findViewById(R.id.subscribe_manage_error_view);

		// 绑定事件监听
		leftListView.getListView().setOnItemClickListener(leftItemClickListener);
		// Only the right list loads more on pull-up; the left list gets no load listener.
		rightListView.setLoadMoreListener(pullRefreshListener);

		// 初始化页面代理，并加载左侧数据
		presenter = new SubscribeManagePresenter(this);
		presenter.setLeftListView(leftListView);
		presenter.setRightListView(rightListView);
		// This must be set before refreshLeftListView runs, because that method returns early when
		// no view listener is set.
		presenter.setViewListener(viewStateListener);
		presenter.refreshLeftListView();
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so these listeners
	 * already exist when onCreate attaches them.
	 */
	private AdapterView.OnItemClickListener leftItemClickListener = new CategoryItemClickListener(this);

	private RefreshLoadListener pullRefreshListener = new PullRefreshListener(this);

	private SubscribeManageView viewStateListener = new ViewStateListener(this);
	View.OnClickListener refreshLeftClickListener = new RefreshLeftClickListener(this);// 刷新左侧视图
	View.OnClickListener retryRightClickListener = new RetryRightClickListener(this);// 重新加载右侧视图

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			// Undoes the event channel registration that the presenter made in its constructor.
			EventBusRegistry.unregister(presenter, EventChannel.SUBSCRIBE_MANAGE);
		}
	}
}
