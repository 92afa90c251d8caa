/*
 * Handles the result of recording the chosen subscriptions. Success posts a DefaultArticleSource
 * on the article event channel and hides the guide view. Failure does the same when silent, and
 * otherwise shows a toast and goes back to the result panel so the user can try again.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.main.article.scene.DefaultArticleSource;

final class SubscribeUploadCallback implements Callback<Object>{

	final SubscribeGuideView view;
	/**
	 * 操作失败时是否不提示
	 */
	private boolean silent;

	public SubscribeUploadCallback(SubscribeGuideView view, boolean silent) {
		this.view = view;
		this.silent = silent;
	}

	@Override
	public final void onResult(Object arg0, long sid) {
		Logger.d("SubscribeGuideView", "onResult()");
		EventBusRegistry.getEventBus(EventChannel.ARTICLE_CHANNEL).post(new DefaultArticleSource());
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onError(String errorCode, String errorMsg, long sid) {
		Logger.d("SubscribeGuideView", "onError() | errorCode = " + errorCode + " , " + errorMsg);

		// Silent uploads come from submitSubscribes; a quiet failure is handled the same way as
		// success.
		if (silent) {
			EventBusRegistry.getEventBus(EventChannel.ARTICLE_CHANNEL).post(new DefaultArticleSource());
			view.setVisibility(View.GONE);
		} else {
			view.showToast("上传公众号失败");
			// 保持RESULT PART
			view.showResultPart();
		}
	}
	
}
