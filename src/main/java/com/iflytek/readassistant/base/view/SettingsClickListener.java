/*
 * Click handler that opens the system settings screen through ActivityLauncher using the context
 * given at construction.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;

final class SettingsClickListener implements View.OnClickListener {

    final ErrorView errorView;
    final Context context;

    SettingsClickListener(ErrorView errorView, Context context) {
        this.errorView = errorView;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        ActivityLauncher.startActivityByIntent(context, i);
    }
}
