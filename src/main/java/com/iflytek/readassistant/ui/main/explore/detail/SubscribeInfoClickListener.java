/*
 * Click handler set on the account info header; its onClick is empty, so clicks on the header do
 * nothing.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.view.View;

final class SubscribeInfoClickListener implements View.OnClickListener {

	final SubscribeDetailActivity activity;

	SubscribeInfoClickListener(SubscribeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View view) {
    }

}
