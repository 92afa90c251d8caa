/*
 * Drives the subscription management screen. It caches per-category state, sends page requests for
 * the selected category and moves the views between loading, error and content states through
 * SubscribeManageView. A left-list tap calls refreshRightListView with a category and position,
 * which shows cached rows or sends a first-page request. The response handler refreshRightListView
 * with isHotSub appends each page to the cache and redraws only if that category is still
 * selected. Pull-up calls loadMoreRightListView, which uses the cached row count as the offset,
 * and the hot category has its own fixed key and requester.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.content.Context;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.subscribe.SubCategoryCallback;
import com.iflytek.readassistant.business.subscribe.SubCategoryHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeCallback;
import com.iflytek.readassistant.business.subscribe.SubscribeCategoryHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.UserSubscribeCallback;
import com.iflytek.readassistant.business.subscribe.UserSubscribeHelper;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeChangeListener;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeChangeRegistry;
import com.iflytek.readassistant.ui.ptr.CommonListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>公众号管理界面缓存、页面变化、数据请求、视图状态发送</p>
 */

public final class SubscribeManagePresenter implements SubscribeChangeListener{
	private Context context;
	private SubscribeCategoryHelper categoryRequester;//公众号列表部分数据请求帮助类
	private UserSubscribeHelper userSubscribeRequester;//热门列表部分数据请求帮助类
	private SubCategoryHelper categoryListRequester;//分类列表请求帮助类
	SubscribeManageView viewListener;//公众号界面视图状态类
	CommonListView leftListView;//公众号列表界面左侧控件
	CommonListView rightListView;//公众号列表界面右侧控件
	CategoryAdapter categoryAdapter;//左侧列表适配器
	/**
	 * Kept together with currentCategoryId so reloadRightListView can repeat the last selection.
	 */
	private int currentPosition;//当前选中的左侧列表位置
	String currentCategoryId;//左侧列表选中的category id
	/**
	 * Lets the response handler find which category a non-hot response belongs to, since a
	 * response arrives with only its request id.
	 */
	HashMap<Long/*  请求id */, String/*  栏目id */>  requestCategoryIds = new HashMap<>();//已经请求的栏目
	/**
	 * Keyed by category id, with the hot category under the fixed key category_id_hot_sub;
	 * refreshRightListView also checks the selected position against this map's size.
	 */
	HashMap<String/*  栏目id */, SubscribeCategoryInfo> categoryInfoMap = new HashMap<>();//存储栏目信息的集合
	private SubCategoryCallback subscribeCallback = new ManageCategoryCallback(this); //分类列表数据回调监听
	private SubscribeCallback categoryCallback = new ManageSubscribeListCallback(this);//订阅公众号列表数据回调监听
	private UserSubscribeCallback userSubscribeCallback = new ManageHotCallback(this);//热门订阅数据回调监听
	SubscribeInfoAdapter subscribeInfoAdapter;//右侧列表适配器

	//构造方法
	public SubscribeManagePresenter(Context context) {
		this.context = context;
		// Each requester receives its callback when it is built. Despite its name, the field
		// categoryCallback serves the per-category subscription requester, and subscribeCallback
		// serves the category list requester.
		categoryRequester = new SubscribeCategoryHelper(categoryCallback);
		userSubscribeRequester = new UserSubscribeHelper(userSubscribeCallback);
		categoryListRequester = new SubCategoryHelper(subscribeCallback);
		// While this presenter is registered, subscription changes reach onSubscribeChanged, so
		// cached rows keep the right subscribed flag.
		SubscribeChangeRegistry.getInstance().addListener(this);
		EventBusRegistry.register(this, EventChannel.SUBSCRIBE_MANAGE);
	}

	// 展示提示文字
	void showToast(String str) {
		UiUtils.showToast(context, str);
	}

	// 请求返回后更新栏目缓存，并刷新当前选中栏目的右侧列表
	void refreshRightListView(boolean isHotSub, List<SubscribeInfo> subscribeInfoList, boolean hasMore, long requestId) {
		// Without a view listener the response is dropped, and the in-flight flag stays set.
		if (viewListener == null) {
			Logger.d("SubscribeManagePresenter", "updataSubscribeList() | PageChangeListener is null");
			return;
		}
		String categoryId;
		// Hot responses are matched by the fixed key; other responses are matched by the request
		// id recorded when the request was sent.
		if (isHotSub) {
			categoryId = "category_id_hot_sub";
		} else {
			categoryId = requestCategoryIds.get(requestId);
		}
		SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(categoryId);
		// A response that matches no cached category is dropped.
		if (subscribeCategoryInfo == null) {
			Logger.d("SubscribeManagePresenter", "updataSubscribeList() | subscribeCategoryInfo is null");
			return;
		}
		// The in-flight flag is cleared first, so later pull-ups can send a request again even
		// when this page turns out empty.
		subscribeCategoryInfo.setRequest(false);
		subscribeCategoryInfo.setHasMore(hasMore);
		// For a first page, an empty response marks the category as exhausted and, if that
		// category is still selected, shows the empty message in place of the list; a non-empty
		// response becomes the cached list.
		if (CollectionUtils.isEmpty(subscribeCategoryInfo.getSubscribeInfoList())) {
			if (CollectionUtils.isEmpty(subscribeInfoList)) {
				subscribeCategoryInfo.setHasMore(false);
				if (StringUtils.equals((CharSequence) categoryId, (CharSequence) currentCategoryId)) {
					viewListener.showLoadMoreError(false, isHotSub ? "暂无热门公众号" : "无该类型公众号");
				}
				return;
			}
			subscribeCategoryInfo.setSubscribeInfoList(subscribeInfoList);
		} else if (!CollectionUtils.isEmpty(subscribeInfoList)) {
			// Later pages are appended to the cached list. For example, 20 cached rows plus a
			// 10-row page give 30, and the next load-more asks from offset 30. An empty later page
			// only updates hasMore.
			subscribeCategoryInfo.getSubscribeInfoList().addAll(subscribeInfoList);
		}
		// A response for a category the user has since left only updates the cache; its rows are
		// shown when that category is selected again.
		if (rightListView != null && subscribeInfoAdapter != null
				&& StringUtils.equals((CharSequence) categoryId, (CharSequence) currentCategoryId)) {
			subscribeInfoAdapter.setSubscribeInfos(subscribeCategoryInfo.getSubscribeInfoList());
			rightListView.setHasMore(hasMore);
			rightListView.stopLoadMore();
			subscribeInfoAdapter.notifyDataSetChanged();
			// Swaps the right pane from its loading or error view back to the list.
			viewListener.showRefreshing();
		}
	}

	@Override
	public final void onSubscribeChanged(SubscribeInfo subscribeInfo) {
		// 当有订阅状态发生改变时，回调该方法
		if (subscribeInfo == null) {
			Logger.d("SubscribeManagePresenter", "onChanged() | subscribeInfo is null");
			return;
		} else {
			Logger.d("SubscribeManagePresenter", "onChanged() | subscribeInfo = " + subscribeInfo);
		}
		// 修改对应的缓存状态
		for (Map.Entry<String, SubscribeCategoryInfo> entry : categoryInfoMap.entrySet()) {
			if (entry.getValue() != null) {
				if (entry.getValue().getSubscribeInfoList() != null && !entry.getValue().getSubscribeInfoList().isEmpty()) {
					for (SubscribeInfo info : entry.getValue().getSubscribeInfoList()) {
						if (subscribeInfo.equals(info)) {
							info.setSubed(subscribeInfo.isSubed());
						}
					}
				}
			}
		}
	}

	public final void setLeftListView(CommonListView leftListView) {// 设置左侧视图
		this.leftListView = leftListView;
		// Footers are hidden whether or not more data exists, and pull loading stays switched off.
		this.leftListView.disableFooterOnNoMore();
		this.leftListView.disableFooterOnMore();
		this.leftListView.setPullLoadEnableOnly(false);// 是否同时开启上拉下拉
	}

	public final void setRightListView(CommonListView rightListView) {// 设置右侧视图
		this.rightListView = rightListView;
		this.rightListView.disableFooterOnNoMore();
		this.rightListView.disableFooterOnMore();
		// The right list also hides its footers but keeps pull-up enabled, which drives
		// loadMoreRightListView.
		this.rightListView.setPullLoadEnableOnly(true);// 是否同时开启上拉下拉
	}

	public final void setViewListener(SubscribeManageView viewListener) {// 页面视图状态监听器
		this.viewListener = viewListener;
	}

	// 刷新左侧分类列表显示
	public final void refreshLeftListView() {
		if (viewListener == null) {
			Logger.d("SubscribeManagePresenter", "refreshLeftListView() | PageChangeListener is null");
			return;
		}
		// Without a network, the page-level not-connected view with a retry is shown and no
		// request is sent.
		if (!NetworkUtils.isNetworkAvailable()) {// 无网络
			viewListener.showList();
			return;
		}
		viewListener.showLoading();// 开始加载，显示整页加载视图
		// The result arrives through the category list callback that was given to this requester
		// in the constructor.
		categoryListRequester.fetch();// 开始加载列表数据

	}

	/*
	刷新右侧公众号列表显示
	params category 点击选中的左侧分类栏目, categoryPosition 选中的分类栏目索引*/
	public final void refreshRightListView(String category, int categoryPosition) {
		// The selection is recorded before any check, so a later reload or response targets this
		// category even if this call returns early.
		currentCategoryId = category;// 记录当前点击选中的栏目信息
		currentPosition = categoryPosition;
		if (categoryAdapter != null) { // 记录当前选中的栏目
			categoryAdapter.setSelectedPosition(categoryPosition);
			// Invalidating makes the left list rebuild its rows, so the highlight moves to the new
			// position.
			categoryAdapter.notifyDataSetInvalidated();
		}
		// 显示对应栏目下对应的列表
		if (viewListener == null) {
			Logger.d("SubscribeManagePresenter", "refreshRightListView() | PageChangeListener is null");
			return;
		}
		// 栏目信息缓存为空
		if (categoryInfoMap == null || categoryInfoMap.isEmpty()) {
			Logger.d("SubscribeManagePresenter", "refreshRightListView() | SubscribeCategoryMap is null");
			return;
		}
		// 栏目索引超出界限
		if (categoryPosition < 0 || categoryPosition >= categoryInfoMap.size()) {
			Logger.d("SubscribeManagePresenter", "refreshRightListView() | categoryPosition error");
			return;
		}

		SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(category);// 获取选中的栏目信息
		if (subscribeCategoryInfo == null) {
			Logger.d("SubscribeManagePresenter", "refreshRightListView() | subscribeCategoryInfo is null");
			return;
		}
		// A new adapter is set on each selection, so the previous category's rows disappear at
		// once.
		subscribeInfoAdapter = new SubscribeInfoAdapter(context);// 初始化右侧列表
		rightListView.setAdapter(subscribeInfoAdapter);
		// 设置是否开启上拉加载更多
		rightListView.setHasMore(subscribeCategoryInfo.hasMore());
		// Ends any pull-up loading indicator left from before this selection.
		rightListView.stopLoadMore();
		Logger.d("SubscribeManagePresenter", "refreshRightListView() | subscribeCategoryInfo hasMore = " + subscribeCategoryInfo.hasMore());
		// 加载栏目对应的信息
		if (subscribeCategoryInfo.getSubscribeInfoList() == null || subscribeCategoryInfo.getSubscribeInfoList().isEmpty()) {
			if (!subscribeCategoryInfo.hasMore()) {
				// 没有更多数据，显示空列表提示
				String str = "category_id_hot_sub".equals(category) ? "暂无热门公众号" : "无该类型公众号";
				viewListener.showLoadMoreError(false, str);
			} else {
				// 无网络，加载无网链接图标
				if (!NetworkUtils.isNetworkAvailable()) {
					// Shows the right pane's not-connected view, whose retry calls this method
					// again through reloadRightListView.
					viewListener.hideLoading();
					return;
				}
				viewListener.hideRefreshing();
				if (category.equals("category_id_hot_sub")) {
					// 加载热门订阅数据
					sendUserSubscribeRequest(0);
				} else {
					// 加载订阅栏目数据
					sendSubscribeRequest(subscribeCategoryInfo.getCategoryId(), 0);
				}
			}
			return;
		}
		// 加载列表适配器
		if (rightListView == null || subscribeInfoAdapter == null) return;
		// Cached rows are shown without a new request, using the cached list itself.
		subscribeInfoAdapter.setSubscribeInfos(subscribeCategoryInfo.getSubscribeInfoList());
		viewListener.showRefreshing();
	}

	// 重新加载右侧列表
	public final void reloadRightListView() {
		// Used by the right pane's retry button to repeat the last selection with its stored id
		// and position.
		refreshRightListView(currentCategoryId, currentPosition);
	}

	// 发送订阅请求
	private void sendSubscribeRequest(String categoryId, int offset) {
		Logger.d("SubscribeManagePresenter", "sendSubscribeRequest() | categoryId = " + categoryId + ", offset = " + offset);
		SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(categoryId);
		if (subscribeCategoryInfo == null) {
			Logger.d("SubscribeManagePresenter", "sendSubscribeRequest() | subscribeCategoryInfo is null");
			return;
		}
		// Allows at most one request per category at a time; repeated pull-ups are ignored until
		// the response handler clears the flag.
		if (subscribeCategoryInfo.isRequest()) {
			// The flag is cleared only when the response handler processes a response for this
			// category.
			Logger.d("SubscribeManagePresenter", "sendSubscribeRequest() | subscribeCategoryInfo is request");
			return;
		}
		// The returned id is stored so the response handler can find the category when the response
		// arrives.
		long request = categoryRequester.request(categoryId, offset);
		// 标记栏目已经发送数据请求
		subscribeCategoryInfo.setRequest(true);
		requestCategoryIds.put(request, categoryId);
		// Stores the same cached object under its own key again.
		categoryInfoMap.put(categoryId, subscribeCategoryInfo);
	}

	// 发送热门订阅请求
	private void sendUserSubscribeRequest(int offset) {
		Logger.d("SubscribeManagePresenter", "sendUserSubscribeRequest() | offset = " + offset);
		SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get("category_id_hot_sub");
		if (subscribeCategoryInfo == null) {
			Logger.d("SubscribeManagePresenter", "sendUserSubscribeRequest() | subscribeCategoryInfo is null");
			return;
		}
		// Uses the same one-request-at-a-time guard as the per-category request.
		if (subscribeCategoryInfo.isRequest()) {
			Logger.d("SubscribeManagePresenter", "sendUserSubscribeRequest() | subscribeCategoryInfo is request");
			return;
		}
		// The hot list uses its own requester; only the offset varies between calls.
		long request = userSubscribeRequester.request("2", offset);
		// 标记栏目已经发送数据请求
		subscribeCategoryInfo.setRequest(true);
		// The hot request id is stored too, although the response handler resolves hot responses by
		// the fixed key.
		requestCategoryIds.put(request, "category_id_hot_sub");
		categoryInfoMap.put("category_id_hot_sub", subscribeCategoryInfo);
	}

	/**
	 *加载右侧列表 */
	public final void loadMoreRightListView() {
		// Nothing is loaded before the category cache is filled.
		if (categoryInfoMap == null || categoryInfoMap.isEmpty()) {
			Logger.d("SubscribeManagePresenter", "rightListViewLoadMore() | SubscribeCategoryMap is null");
			return;
		}
		SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(currentCategoryId);
		if (subscribeCategoryInfo == null) {
			Logger.d("SubscribeManagePresenter", "rightListViewLoadMore() | subscribeCategoryInfo is null");
			return;
		}
		// Load-more only continues a list that already has rows; an empty category is loaded
		// through refreshRightListView instead.
		if (subscribeCategoryInfo.getSubscribeInfoList() == null || subscribeCategoryInfo.getSubscribeInfoList().isEmpty()) {
			Logger.d("SubscribeManagePresenter", "rightListViewLoadMore() | subscribeCategoryInfo is null");
			return;
		}
		// 已加载全部数据
		if (!subscribeCategoryInfo.hasMore()) {
			Logger.d("SubscribeManagePresenter", "rightListViewLoadMore() | hasMore = false");
			// Load-more is turned off and its indicator stopped, so the pull does not appear
			// stuck.
			rightListView.setHasMore(false);
			rightListView.stopLoadMore();
			return;
		}

		// With no network, a toast appears and the indicator stops, while hasMore stays true so a
		// later pull can try again.
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.d("SubscribeManagePresenter", "rightListViewLoadMore() | not net work");
			showToast("网络未连接");
			rightListView.stopLoadMore();
			return;
		}
		// The hot category is sent to its own requester, and every other category goes to the
		// shared per-category requester.
		if (subscribeCategoryInfo.getCategoryId().equals("category_id_hot_sub")) {
			// The offset is the number of cached rows; with 20 rows loaded, for example, the next
			// request starts at 20.
			sendUserSubscribeRequest(subscribeCategoryInfo.getSubscribeInfoList().size());
		} else {
			sendSubscribeRequest(subscribeCategoryInfo.getCategoryId(),
					subscribeCategoryInfo.getSubscribeInfoList().size());
		}
	}

	// 事件总线回调，无需处理
	public final void onEventMainThread(EventBaseParam eventBaseParam) {
	}
}
