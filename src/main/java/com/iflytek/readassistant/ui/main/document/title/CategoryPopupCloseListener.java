/*
 * Closes the category popup when its title bar is clicked, using the same dismiss path as the
 * other ways of closing it.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.view.View;

final class CategoryPopupCloseListener implements View.OnClickListener {
	final CategoryPopup popup;
	
	CategoryPopupCloseListener(CategoryPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}
}
