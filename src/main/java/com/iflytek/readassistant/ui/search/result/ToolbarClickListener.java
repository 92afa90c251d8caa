/*
 * Shared click handler for the toolbar's back and search buttons, chosen by view id.
 */
package com.iflytek.readassistant.ui.search.result;

import android.view.View;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;

final class ToolbarClickListener implements View.OnClickListener {
    final SearchListenArticleActivity activity;

    ToolbarClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgview_back_btn:
                // Hides the keyboard for the focused view before closing the screen.
                UiUtils.hideKeyboard(this.activity, this.activity.getCurrentFocus());
                this.activity.finish();
                return;
            case R.id.btn_search:
                // Writes the current text back into the box and drops focus before searching; the
                // untrimmed text goes to search, which trims it.
                String input = this.activity.searchBox.getInputText();
                this.activity.searchBox.setInputText(input);
                this.activity.searchBox.switchFocus(false);
                this.activity.search(input);
                return;
            default:
                // Clicks from any other view id are ignored.
                return;
        }
    }
}
