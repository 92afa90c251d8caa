/*
 * Handles the two header clicks of the local novel search screen: back hides the keyboard and
 * closes the activity, and search copies the box text into the activity's search words before
 * running the search again.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.view.View;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;

final class ActivityClickListener implements View.OnClickListener{

    ActivityClickListener(SearchLocalNovelActivity act) {
        activity = act;
    }

    final SearchLocalNovelActivity activity;

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgview_back_btn:
                UiUtils.hideKeyboard(activity, activity.getCurrentFocus());
                activity.finish();
                break;

            case R.id.btn_search:
                // searchWords must be set first, because loadSearchResults reads that field and
                // not the box.
                activity.searchWords = activity.searchBox.getInputText();
                activity.searchBox.setInputText(activity.searchWords);
                activity.searchBox.switchFocus(false);
                activity.loadSearchResults();
                break;


            default:
                break;
        }
    }
}
