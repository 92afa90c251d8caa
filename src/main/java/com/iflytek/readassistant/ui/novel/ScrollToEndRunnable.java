/*
 * Scrolls the breadcrumb bar fully right so the newest segment shows, and is posted from
 * addPathSegment.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

final  class ScrollToEndRunnable implements Runnable {
	final ExplorerFragment explorer;

	ScrollToEndRunnable(
			ExplorerFragment fragment){
		this.explorer = fragment;
	}
	@Override
	public final void run() {
		explorer.pathScroll.fullScroll(View.FOCUS_RIGHT);
	}
}
