/*
 * Receives the recommended account list requested by SubscribeGuideView and updates that view's
 * package-visible widgets. An empty list shows a non-clickable "nothing recommended" error.
 * Otherwise the first seven items go into a new SubscribeGuideAdapter on the grid, and the finish
 * button is enabled only if some item is already subscribed. A failed request shows a clickable
 * error panel, which SubscribeClickListener turns into a retry.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.UserSubscribeCallback;

import java.util.ArrayList;
import java.util.List;

final class SubscribeDataCallback implements UserSubscribeCallback{

	final SubscribeGuideView view;

	SubscribeDataCallback(SubscribeGuideView view) {
		this.view = view;
	}

	@Override
	public final void onLoaded(List<SubscribeInfo> subscribeInfoList, boolean hasMore) {
		Logger.d("SubscribeGuideView", "onSuccess() | subscribeInfoList = " + subscribeInfoList + " , hasMore = " + hasMore);

		// subscribeInfoList must not be null, since isEmpty is called on it directly.
		if (subscribeInfoList.isEmpty()) {
			view.resultPart.setVisibility(View.GONE);
			view.errorPart.setVisibility(View.VISIBLE);
			view.loadingView.setVisibility(View.GONE);
			// Not clickable, so a tap does not retry when the server simply has nothing to
			// recommend.
			view.errorPart.setClickable(false);
			view.errorText.setText("木有推荐的公众号");
		}
		else {
			List<SubscribeInfo> list = new ArrayList<>();
			// The list is capped at 7: 10 results keep indexes 0 to 6, while 3 results keep all 3.
			for (int i = 0; i < subscribeInfoList.size() && i < 7; i++) {
				list.add(subscribeInfoList.get(i));
			}

			// A fresh adapter replaces any earlier one, and the selection listener keeps the
			// finish button in step with later taps.
			view.adapter = new SubscribeGuideAdapter(view.getContext());
			view.adapter.setListener(view.selectionListener);
			view.adapter.setItems(list);
			view.gridView.setAdapter(view.adapter);

			view.showResultPart();
			// getSelectedSubscribes reads the new adapter, so items that arrive already subscribed
			// enable the button at once.
			if (view.getSelectedSubscribes().size() > 0) {
				view.finishButton.setEnabled(true);
				view.finishButton.setSelected(true);
				view.finishButton.setText("选好了，去关注");
			}
			else {
				view.finishButton.setEnabled(false);
				view.finishButton.setSelected(false);
				view.finishButton.setText("至少选一个吧(ಥ_ಥ)");
			}
		}
	}

	@Override
	public final void onError(String errorCode, long sid) {
		Logger.d("SubscribeGuideView", "onError() | errorCode = " + errorCode + " , requestId = " + sid);

		view.resultPart.setVisibility(View.GONE);
		view.errorPart.setVisibility(View.VISIBLE);
		view.loadingView.setVisibility(View.GONE);
		// Clickable, so SubscribeClickListener's error-panel case reloads the list.
		view.errorPart.setClickable(true);
		view.errorText.setText("获取推荐公众号失败");
	}
	
}
