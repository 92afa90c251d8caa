/*
 * Click handler for a recommended URL row: it opens the in-app browser with its title hidden and
 * then records an operation statistics event.
 */
package com.iflytek.readassistant.ui.search.item;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.browser.BrowserData;

final class RecommendUrlClickListener implements View.OnClickListener {
    final RecommendUrlView view;

    RecommendUrlClickListener(RecommendUrlView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // The URL is the view's keyword followed directly by its display text, with no separator;
        // for example, "ab" and "cd" give "abcd".
        ActivityLauncher.startBrowserActivity(this.view.getContext(), BrowserData.create().setTitle("").setShowTitle(false).setUrl(this.view.keyword + this.view.displayText));
        DataStatisticsHelper.recordOpEvent("FT08003");
    }
}
