/*
 * Click handler for the explore page's search button that opens the search activity, passing
 * article as the search type and explore as the entry point.
 */
package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.search.ContentSourceType;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.search.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
    final ExploreFragment fragment;

    SearchClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only the search button's id starts anything; a click from any other view is ignored.
        switch (v.getId()) {
            case R.id.btn_search: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_SEARCH_TYPE", ContentType.article);
                bundle.putSerializable("EXTRA_SEARCH_ENTRY", ContentSourceType.explore);
                // Uses the fragment's context, so the launch depends on the fragment still being
                // attached.
                ActivityLauncher.startActivityForClass(
                        fragment.getContext(), SearchActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }
}
