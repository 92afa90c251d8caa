/*
 * Watches the search field's text and refreshes the clear button on every change, so the button
 * appears once text is typed into the focused field and hides when the field is emptied.
 */
package com.iflytek.readassistant.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchBoxTextWatcher implements TextWatcher {
	final ContentSearchBoxView searchBox;

	SearchBoxTextWatcher(ContentSearchBoxView search) {
		searchBox = search;
	}

	@Override
	public final void afterTextChanged(Editable subSequence) {

	}

	@Override
	public final void beforeTextChanged(CharSequence subSequence, int before, int length,
			int arg3) {

	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int before, int length,
			int current) {
		searchBox.updateClearButton();
		if (charSequence != null) {
			charSequence.length();
		}
		if (searchBox.searchListener != null) {
			ContentSearchListener listener = searchBox.searchListener;
		}
	}
}
