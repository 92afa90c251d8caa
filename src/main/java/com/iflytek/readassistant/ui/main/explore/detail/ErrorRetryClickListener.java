/*
 * Click handler the activity hands to the error view as its retry action; a click calls
 * reloadContent, which hides the list, shows loading and requests the articles again.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.view.View;

final class ErrorRetryClickListener implements View.OnClickListener {

	final SubscribeDetailActivity activity;

	ErrorRetryClickListener(SubscribeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View view) {
        activity.reloadContent();
    }

}
