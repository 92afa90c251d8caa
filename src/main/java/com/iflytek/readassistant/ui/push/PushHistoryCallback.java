/*
 * Handles the asynchronous reply for a page of push message history and applies it to a
 * PushHistoryPresenter, reading and writing its fields contentListPresenter, view, hasMore and
 * lastUpdateTime directly. On success it passes the messages to the list presenter, records
 * whether more pages exist and the earliest update time, then calls startLoadPrevious. On failure
 * it shows either a full error page or a toast. The empty or error page appears only while the
 * list presenter holds no items, so a failed later page leaves the listed items on screen.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.PushMessageInfo;
import com.iflytek.readassistant.business.data.content.PushMessageList;

import java.util.List;

final class PushHistoryCallback implements Callback {
	final PushHistoryPresenter presenter;

	PushHistoryCallback(PushHistoryPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(Object resultObject, long arg1) {
		// The cast accepts null, which the next check handles; a result of any other type throws
		// ClassCastException.
		PushMessageList responseCardsResult = (PushMessageList) resultObject;
		Logger.debug("PushHistoryPresenter", "onResult() | responseCardsResult = "
				+ responseCardsResult);
		if (responseCardsResult == null) {
			Logger.debug("PushHistoryPresenter", "onResult()| result is null");
		} else if (presenter.contentListPresenter == null) {
			Logger.debug("PushHistoryPresenter",
					"onResult()| list view presenter is null");
		} else {
			List<PushMessageInfo> pushMessageInfoList = responseCardsResult
					.getMessages();
			if (CollectionUtils.isEmpty(pushMessageInfoList)) {
				Logger.debug("PushHistoryPresenter",
						"onResult() | pushMessageInfoList is null");
				// An empty reply with nothing already listed shows a non-retryable empty page and
				// stops here; if items are already listed, the code falls through and still
				// updates the list.
				if (presenter.view != null && presenter.contentListPresenter.isEmpty()) {
					((PushHistoryView) presenter.view).showError(false, "啥文章都木有");
					return;
				}
				presenter.hasMore = false;
			}
			if (presenter.view != null) {
				((PushHistoryView) presenter.view).showContent();
			}
			presenter.contentListPresenter.updateContents(pushMessageInfoList,
					true);
			// hasMore is taken from the reply after the list update.
			presenter.hasMore = responseCardsResult.isHasMore();
			presenter.lastUpdateTime = PushHistoryPresenter
					.getEarliestUpdateTime(pushMessageInfoList);
			presenter.contentListPresenter.startLoadPrevious();
		}
	}

	@Override
	public final void onError(String errorCode, String errorDesc,
			long arg2) {
		Logger.debug("PushHistoryPresenter", "onError() | errorCode = "
				+ errorCode + " , errorDesc = " + errorDesc);
		if (presenter.contentListPresenter == null) {
			Logger.debug("PushHistoryPresenter",
					"onError()| list view presenter is null");
		} else if (presenter.view != null && presenter.contentListPresenter.isEmpty()) {
			((PushHistoryView) presenter.view).showError(true, "获取数据失败，请稍后重试");
		} else {
			presenter.contentListPresenter.startLoadPrevious();
			presenter.showToast("获取数据失败，请稍后重试");
		}
	}
}
