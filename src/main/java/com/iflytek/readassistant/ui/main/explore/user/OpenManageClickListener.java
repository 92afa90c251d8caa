/*
 * Opens the subscription management screen when the title bar's right text is tapped. It passes
 * the subscribe content type as the search-type extra and records a statistics event for the tap.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.explore.manage.SubscribeManageActivity;

final class OpenManageClickListener implements View.OnClickListener {

    final UserSubscribeActivity activity;

    OpenManageClickListener(UserSubscribeActivity userSubscribeActivity) {
        this.activity = userSubscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SEARCH_TYPE", ContentType.subscribe);
        ActivityLauncher.startActivityForClass(this.activity, SubscribeManageActivity.class, bundle);
        // The event code is fixed, so every tap is counted the same way whatever the list's state.
        DataStatisticsHelper.recordOpEvent("FT02017");
    }
}
