/*
 * Adds a launcher shortcut for the app at most once and stores a settings flag after sending it.
 * The shortcut opens JumpActivity and carries the app name and shortcut icon.
 */
package com.iflytek.readassistant.ui.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.JumpActivity;

public final class ShortCutManager {
    private static final String[] extraKeys = new String[]{"title", "iconResource"};

    /**
     * init has no body, so calling it has no effect.
     */
    public static void init() {
    }

    public static void addAppShortCut(Context context) {
        if (context != null) {
            try {
                // The flag is set only after the broadcast is sent. If anything throws first, the
                // flag stays false and the next call tries again.
                if (!SettingsStore.getInstance("FLYSETTING").getBoolean("key_add_shortcut_app")) {
                    Logger.debug("ShortCutManager", "addAppShortCut");
                    String packageName = context.getPackageName();
                    String className = JumpActivity.class.getName();
                    String shortCutName = context.getString(R.string.readassistant_app);
                    // INSTALL_SHORTCUT is a launcher broadcast. sendBroadcast does not fail when
                    // no receiver handles it, so the flag is set either way.
                    Intent sender = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    sender.putExtra("android.intent.extra.shortcut.NAME", shortCutName);
                    sender.putExtra("android.intent.extra.shortcut.INTENT", new Intent("android.intent.action.MAIN").setComponent(new ComponentName(packageName, className)));
                    sender.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, R.drawable.ra_ic_app_logo_shortcut));
                    // duplicate=false asks the launcher not to add a second shortcut with the same
                    // name.
                    sender.putExtra("duplicate", false);
                    context.sendBroadcast(sender);
                    Logger.debug("ShortCutManager", "addShortCutToDesktop: " + shortCutName);
                    SettingsStore.getInstance("FLYSETTING").setBoolean("key_add_shortcut_app", true);
                }
            } catch (Exception e) {
                Logger.error("ShortCutManager", "", e);
            }
        }
    }
}
