/*
 * Click handler shared by the search box's label, input field and clear button, which it tells
 * apart by view id.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class SearchBoxClickListener implements View.OnClickListener{
	final ContentSearchBoxView searchBox;
	
	SearchBoxClickListener(ContentSearchBoxView search) {
		this.searchBox = search;
	}

	public final void onClick(View clientView) {
		switch (clientView.getId()) {
		case R.id.image_view_search_label:
			if (searchBox.searchListener != null) {
				ContentSearchListener listener = searchBox.searchListener;
			}
			break;
		case R.id.txtview_search_text_input_box:
			if (searchBox.searchListener != null) {
				ContentSearchListener listener = searchBox.searchListener;
			}
			break;
		case R.id.image_view_clear_input_btn:
			// Clearing the text fires the text watcher, which hides the clear button again.
			searchBox.inputBox.setText(null);
			break;
		}
	}
}
