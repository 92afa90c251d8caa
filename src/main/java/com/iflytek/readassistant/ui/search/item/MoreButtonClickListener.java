/*
 * Click handler for the more button of LocalNovelsSearchView. It opens SearchLocalNovelActivity
 * with the view's search words under EXTRA_SEARCH_WORDS, then records a statistics event. Clicks
 * from views with any other id do nothing.
 */
package com.iflytek.readassistant.ui.search.item;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.search.result.novel.SearchLocalNovelActivity;

final class MoreButtonClickListener implements View.OnClickListener {
    final LocalNovelsSearchView searchView;

    MoreButtonClickListener(LocalNovelsSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_local_novel_more_btn: {
                Bundle bundle = new Bundle();
                // searchWords is read at click time, so the latest setSearchWords value is passed,
                // which may be null.
                bundle.putString("EXTRA_SEARCH_WORDS", searchView.searchWords);
                ActivityLauncher.startActivityForClass(searchView.getContext(), SearchLocalNovelActivity.class, bundle);
                DataStatisticsHelper.recordOpEvent("FT14002");

                break;
            }

            default: {
                break;
            }
        }

    }
}
