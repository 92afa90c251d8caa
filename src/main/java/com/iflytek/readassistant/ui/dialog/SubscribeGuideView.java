/*
 * Shows recommended accounts in a grid, lets the user pick some and uploads the picks.
 * loadSubscribeList shows the loading state and requests the list through UserSubscribeHelper; the
 * answer arrives in SubscribeDataCallback, which creates adapter. Because of that,
 * getSelectedSubscribes and uploading need a successful non-empty load to have finished first.
 * Loading, result and error panels are swapped so one shows at a time. An upload adds the chosen
 * ids to UserSubscribeManager and records them through UserActionManager, and
 * SubscribeUploadCallback then hides the view or restores the results. Selection changes reach
 * SubscribeSelectionListener, which updates the finish button.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.subscribe.UserSubscribeCallback;
import com.iflytek.readassistant.business.subscribe.UserSubscribeHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;

import java.util.ArrayList;
import java.util.List;

public class SubscribeGuideView extends FrameLayout {

	/**
	 * Null until the first successful non-empty load; SubscribeDataCallback replaces it on each
	 * such load.
	 */
	SubscribeGuideAdapter adapter;

	private UserSubscribeHelper subscribeRequester;
	LinearLayout resultPart;
	LinearLayout errorPart;
	SmallLoadingView loadingView;
	GridView gridView;
	TextView finishButton;
	TextView errorText;
	
	// 回调
	private UserSubscribeCallback dataCallback = new SubscribeDataCallback(this);

	public SubscribeGuideView(Context context) {
		this(context, null);
	}

	public SubscribeGuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflates the layout into this FrameLayout and binds the widgets that the callbacks and
	 * listeners reach directly; the two shorter constructors delegate here.
	 */
	public SubscribeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(getContext()).inflate(R.layout.ra_view_subscribe_guide, this);
		resultPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_result_part);
		errorPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_error_part);
		loadingView = (SmallLoadingView) findViewById(R.id.samllloading_view);
		gridView = (GridView) findViewById(R.id.ra_subscribe_guide_grid_view);
		finishButton = (TextView) findViewById(R.id.ra_subscribe_guide_finish_btn);
		errorText = (TextView) findViewById(R.id.ra_subscribe_guide_error_textview);

		resultPart.setOnClickListener(clickListener);
		errorPart.setOnClickListener(clickListener);
		finishButton.setOnClickListener(clickListener);

		// dataCallback and clickListener are field initializers, which run before this body, so
		// both are already set here.
		subscribeRequester = new UserSubscribeHelper(dataCallback);
	}

	private OnClickListener clickListener = new SubscribeClickListener(this);

	public final void loadSubscribeList() {
		// The loading state hides the result and error panels until one of the callbacks answers.
		showLoading("正在加载");

		// 获取公众号
		subscribeRequester.request("4", 0);
	}

	/**
	 * 静默上传订阅结果
	 *
	 * @return true:已上传，false:未上传
	 */
	public final boolean submitSubscribes() {
		// Silent variant: the same checks and upload, but with no toast for an empty selection, a
		// missing network or a failed upload; a failed upload still hides the view.
		return uploadSubscribes(true);
	}

	/**
	 * 上传订阅列表
	 *
	 * @param silent true:不toast任何提示，false:toast提示
	 * @return true:上传数据，false:未上传数据
	 */
	final boolean uploadSubscribes(boolean silent) {
		// Returns true only when a request was sent; its outcome arrives later in
		// SubscribeUploadCallback.
		boolean result = false;

		// 取所有选中的栏目
		List<SubscribeInfo> subscribeInfoList = getSelectedSubscribes();
		
		// The checks run in order: selection, then network, then upload. With nothing selected and
		// no network, the toast says 一个都没有关注.
		if (subscribeInfoList.isEmpty()) {
			Logger.d("SubscribeGuideView", "uploadUserSubscribe() | subscribeInfoList is null ");
			if (!silent) {
				showToast("一个都没有关注");
			}
		} else if (!NetworkUtils.isConnected()) {
			if (!silent) {
				showToast("网络未连接");
			}
		} else {
			// 上传select值
			showLoading("正在上传");

			// 本地订阅缓存，增加订阅id
			List<String> subscribeIdList = new ArrayList<>();
			for (SubscribeInfo subscribeInfo : subscribeInfoList) {
				// Null entries are skipped here as well, although getSelectedSubscribes already
				// drops them.
				if (null != subscribeInfo) {
					subscribeIdList.add(subscribeInfo.getSubId());
				}
			}

			// The local subscribe cache gets the ids before the server call, so they stay stored
			// whatever the recording result is.
			UserSubscribeManager.getInstance().addSubscribeIds(subscribeIdList);
			UserActionManager.getInstance().recordSubscribeActions("subscribe",
					subscribeIdList, new SubscribeUploadCallback(this, silent));

			result = true;
		}

		return result;
	}

	/**
	 * Both content panels are hidden so only the loading view and its text show.
	 */
	private void showLoading(String loadingText) {
		resultPart.setVisibility(GONE);
		errorPart.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);
		loadingView.setLoadingText(loadingText);
	}

	final void showResultPart() {
		resultPart.setVisibility(VISIBLE);
		errorPart.setVisibility(GONE);
		loadingView.setVisibility(GONE);
	}

	final void showToast(String msg) {
		Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
	}

	// 所有选中的的订阅列表
	@NonNull
	final List<SubscribeInfo> getSelectedSubscribes() {
		List<SubscribeInfo> selectedSubscribes = new ArrayList<>();
		// adapter must be set before this runs. Only non-null items whose isSubed is true are
		// counted.
		List<SubscribeInfo> subscribeInfoList = adapter.getItems();
		if (null != subscribeInfoList) {
			for (SubscribeInfo subscribeInfo : subscribeInfoList) {
				if (null != subscribeInfo && subscribeInfo.isSubed()) {
					selectedSubscribes.add(subscribeInfo);
				}
			}
		}
		return selectedSubscribes;
	}
	
	// 选中状态变化时的回调
	SelectionListener selectionListener = new SubscribeSelectionListener(this);

}
