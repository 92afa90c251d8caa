/*
 * Closes the popup on a touch-down on its mask view; returning false leaves the event unconsumed,
 * so the view still receives it.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.view.MotionEvent;
import android.view.View;

final class CategoryPopupTouchListener implements View.OnTouchListener {
	final CategoryPopup popup;
	CategoryPopupTouchListener(CategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View view,
			MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			popup.dismiss();
			break;
		default: break;
		}
		return false;
	}
}
