/*
 * Opens a guide site in the in-app browser when its grid item's root view is tapped. Before
 * launching, it logs a statistics event carrying the site name. The launch uses the context stored
 * in GuideSiteAdapter.
 */
package com.iflytek.readassistant.ui.article.add;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;

final class GuideSiteItemClickListener implements ItemClickListener {

    final GuideSiteAdapter adapter;

    GuideSiteItemClickListener(GuideSiteAdapter guideSiteAdapter) {
        this.adapter = guideSiteAdapter;
    }

    @Override
    public final void onItemClick(View view, Object itemBean, int itemId) {
        GuideSiteInfo guideSiteInfo = (GuideSiteInfo) itemBean;
        // itemId is the id of the clicked view; only the root id registered in GuideSiteAdapter's
        // constructor is handled.
        switch(itemId) {
            case R.id.guide_site_item_root:
                // Null items are ignored, so neither a statistics event nor a launch happens.
                if (guideSiteInfo == null) {
                    return;
                }
                DataStatisticsHelper.recordOpEventWithBuilder("FT01058", EventExtraBuilder.create().setExtra("d_title", guideSiteInfo.getName()));
                // The title is left empty and setUseWebTitle(true) is set, so the browser shows
                // the page's own title.
                BrowserData browserData = BrowserData.create().setTitle("").setUseWebTitle(true).setUrl(guideSiteInfo.getUrl());
                ActivityLauncher.startBrowserActivity(this.adapter.context2, browserData);
                break;
            default:
                break;
        }
    }
    }
