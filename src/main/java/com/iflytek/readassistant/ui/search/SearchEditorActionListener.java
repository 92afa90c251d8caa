/*
 * Turns the keyboard's action key into a search request for the box's ContentSearchListener.
 */
package com.iflytek.readassistant.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ContentSearchBoxView searchBox;

	SearchEditorActionListener(ContentSearchBoxView searchBox) {
		this.searchBox = searchBox;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result;
        // Only action id 3 is consumed and forwarded to onSearch; any other id returns false,
        // leaving its handling to the framework.
        if (actionId == 3) {
            if (searchBox.searchListener != null) {
                searchBox.searchListener.onSearch();
            }
            result = true;
        } else {
            result = false;
        }
		return result;
	}
}
