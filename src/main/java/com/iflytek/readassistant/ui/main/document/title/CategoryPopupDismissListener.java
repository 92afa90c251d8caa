/*
 * Runs whenever the popup window closes and tells the popup's DocumentTitleSelectListener, so the
 * title view can restore its buttons, then asks the window to dismiss.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.widget.PopupWindow;

final class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {
	final CategoryPopup popup;
	CategoryPopupDismissListener(CategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onDismiss() {
		if (this.popup.listener != null) {
			this.popup.listener.onDismiss();
		}
		popup.popupWindow.dismiss();
	}
}
