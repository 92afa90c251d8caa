/*
 * Routes clicks in SubscribeGuideView by view id. The finish button uploads the chosen
 * subscriptions with toasts shown (silent false), and the error panel reloads the list. Any other
 * id, including the result panel that shares this listener, is ignored.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;

final class SubscribeClickListener implements View.OnClickListener{

	final SubscribeGuideView view;

	SubscribeClickListener(SubscribeGuideView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ra_subscribe_guide_finish_btn:
			Logger.d("SubscribeGuideView", "onClickFinishBtn()");
			view.uploadSubscribes(false);
			break;
		case R.id.ra_subscribe_guide_error_part:
			view.loadSubscribeList();
			break;
		default:
			break;
		}
	}
	
}
