/*
 * SuggestListener for the help activity that launches ProductSuggestActivity, passing null as the
 * last argument; unlike the title button it records no statistics event.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

final class SuggestListenerImpl implements SuggestListener {
    final HelpSettingActivity activity;

    SuggestListenerImpl(HelpSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSuggest() {
        ActivityLauncher.startActivityForClass(activity, ProductSuggestActivity.class, null);
    }
}
