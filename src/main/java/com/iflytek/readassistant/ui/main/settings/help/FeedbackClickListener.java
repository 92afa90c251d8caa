/*
 * Click handler for the help page's title feedback button: it records a statistics event, then
 * opens ProductSuggestActivity from the help activity.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final HelpSettingActivity activity;

    FeedbackClickListener(HelpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is recorded before the launch, so it is logged even if starting the activity
        // throws.
        DataStatisticsHelper.recordOpEvent("FT04013");
        ActivityLauncher.startActivityForClass(activity, ProductSuggestActivity.class, null);
    }
}
