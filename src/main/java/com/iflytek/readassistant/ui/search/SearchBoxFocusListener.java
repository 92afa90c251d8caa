/*
 * Refreshes the clear button on each focus change, because it shows only while the field is
 * focused, then passes the new focus state to the box's listener if one is set.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

final class SearchBoxFocusListener implements View.OnFocusChangeListener{
	final ContentSearchBoxView searchBox;
	
	SearchBoxFocusListener(ContentSearchBoxView search) {
		this.searchBox = search;
	}

	public final void onFocusChange(View ignored, boolean focus) {
		searchBox.updateClearButton();
		if (searchBox.searchListener != null) {
			searchBox.searchListener.onFocusChanged(focus);
		}
	}
}
