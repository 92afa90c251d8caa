/*
 * Click handler for the book mall's search icon: it records a statistics event and then opens the
 * search screen preset to novels.
 */
package com.iflytek.readassistant.ui.novelmall.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.search.ContentSourceType;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.search.SearchActivity;

final class SearchEntryClickListener implements View.OnClickListener {

    final NovelMallActivity activity;

    SearchEntryClickListener(NovelMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is recorded before the search screen launches, so a tap is counted even if the
        // launch does not complete.
        DataStatisticsHelper.recordOpEvent("FT14010");
        Bundle extras = new Bundle();
        // Both extras use novel, one as entry source and one as content type, so search opens
        // scoped to novels.
        extras.putSerializable("EXTRA_SEARCH_ENTRY",
                ContentSourceType.novel);
        extras.putSerializable("EXTRA_SEARCH_TYPE", ContentType.novel);
        ActivityLauncher.startActivityForClass(activity, SearchActivity.class,
                extras);
    }
}
